package unnamed;

public final class CopyOperator implements PassRecordFactory {
   public final int generation;

   public CopyOperator(int generation) {
      this.generation = generation;
   }

   /**
    * A previous GenerationRecord of the same generation is reused with its count reset to 0. Otherwise a
    * new record is made, copying the four carried values from any previous GenerationRecord.
    */
   @Override
   public PassRecord obtain(PassRecord previous) {
      GenerationRecord record;
      if (previous instanceof GenerationRecord) {
         record = (GenerationRecord)previous;
      } else {
         record = null;
      }

      GenerationRecord result;
      if (record == null || record.generation != this.generation) {
         result = new GenerationRecord();
         result.count = 0;
         result.generation = this.generation;
         if (record != null) {
            result.first = record.first;
            result.second = record.second;
            result.third = record.third;
            result.fourth = record.fourth;
         }

         return result;
      } else {
         result = record;
         record.count = 0;
         return result;
      }
   }
}
