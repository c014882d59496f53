package unnamed;

public final class CopyOperator implements ny0 {
   public final int generation;

   public CopyOperator(int generation) {
      this.generation = generation;
   }

   /**
    * A previous as1 of the same generation is reused with a reset to 0. Otherwise a new record is
    * made, copying c through f from any previous as1.
    */
   @Override
   public oy0 obtain(oy0 previous) {
      as1 record;
      if (previous instanceof as1) {
         record = (as1)previous;
      } else {
         record = null;
      }

      as1 result;
      if (record == null || record.b != this.generation) {
         result = new as1();
         result.a = 0;
         result.b = this.generation;
         if (record != null) {
            result.c = record.c;
            result.d = record.d;
            result.e = record.e;
            result.f = record.f;
         }

         return (oy0)result;
      } else {
         result = record;
         record.a = 0;
         return (oy0)result;
      }
   }
}
