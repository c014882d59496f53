/*
 * Represents an ASN.1 SEQUENCE of element objects and writes it in DER form: the SEQUENCE tag
 * octet, the length octets, then each element's DER encoding in order. Every element is turned
 * into its DER form through toAsnPrimitive and then toDerObject before it is measured or written.
 * The content length, which is the sum of the element encodings, is computed at most once and kept
 * in cachedLength. That value is filled in by getContentLength, or by encode when the sequence is
 * small. Equality and hashing both work element by element on the primitive forms.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class AsnSequence extends AsnPrimitive implements Iterable {
   /**
    * This array can be the same one an AsnVector holds; the constructor sets vector.shared
    * whenever it takes the array over.
    */
   public AsnObject[] elements;
   /**
    * A value of -1 means the content length has not been computed yet. Once it is non-negative,
    * nothing here computes it again or resets it.
    */
   public int cachedLength;

   public AsnSequence() {
      this.elements = AsnVector.EMPTY;
      this.cachedLength = -1;
   }

   /**
    * If the backing array holds exactly count entries, it is shared and vector.shared is set. Otherwise
    * the first count entries are copied. An empty vector yields AsnVector.EMPTY.
    */
   public AsnSequence(AsnVector vector) {
      int count = vector.count;
      AsnObject[] elements;
      if (count == 0) {
         elements = AsnVector.EMPTY;
      } else {
         AsnObject[] source = vector.elements;
         // An exact fit means the vector's array has no unused tail, so it is taken over as it is
         // instead of being copied.
         if (source.length == count) {
            vector.shared = true;
            elements = source;
         } else {
            elements = new AsnObject[count];
            System.arraycopy(source, 0, elements, 0, count);
         }
      }

      this.elements = elements;
      this.cachedLength = -1;
   }

   @Override
   public boolean isEqualTo(AsnPrimitive other) {
      AsnObject[] elements = this.elements;
      if (!(other instanceof AsnSequence)) {
         return false;
      } else {
         AsnObject[] otherElements = ((AsnSequence)other).elements;
         int count = elements.length;
         // Sequences of different sizes are never equal.
         if (otherElements.length != count) {
            return false;
         } else {
            for (int index = 0; index < count; index++) {
               AsnPrimitive value = elements[index].toAsnPrimitive();
               AsnPrimitive otherValue = otherElements[index].toAsnPrimitive();
               // When both sides are the same object, the isEqualTo call is skipped.
               if (value != otherValue && !value.isEqualTo(otherValue)) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public void encode(DerEncoder encoder) {
      try {
         // 48 is 0x30, the DER identifier octet for a constructed SEQUENCE.
         encoder.buffer.write(48);
         DerStream stream = encoder.toStream();
         AsnObject[] elements = this.elements;
         int count = elements.length;
         // When the length is already cached, or there are more than 16 elements, getContentLength
         // supplies the length and each element is converted again as it is written. Otherwise
         // each element is converted only once into values. For example, element encodings of 5, 7
         // and 2 octets give a total of 14, which is cached before the length octets for 14 are
         // written.
         if (this.cachedLength >= 0 || count > 16) {
            encoder.writeDerLengthOctets(this.getContentLength());

            for (int index = 0; index < count; index++) {
               elements[index].toAsnPrimitive().toDerObject().encode(stream);
            }
         } else {
            AsnPrimitive[] values = new AsnPrimitive[count];
            int total = 0;

            for (int index = 0; index < count; index++) {
               AsnPrimitive value = elements[index].toAsnPrimitive().toDerObject();
               values[index] = value;
               total += value.encodedLength();
            }

            this.cachedLength = total;
            encoder.writeDerLengthOctets(total);

            for (int index = 0; index < count; index++) {
               values[index].encode(stream);
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow throws by itself; the throw keyword here only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public int encodedLength() {
      // The tag and length octets are added by DerEncoder on top of the content length, and that
      // content length is cached after the first call.
      return DerEncoder.encodedLength(this.getContentLength());
   }

   @Override
   public AsnPrimitive toDerObject() {
      return this;
   }

   public final int getContentLength() {
      AsnObject[] elements = this.elements;
      int cached = this.cachedLength;
      if (cached < 0) {
         int total = 0;

         for (AsnObject element : elements) {
            // Each element's full encoded length is added, so nested tags and length octets are
            // counted too.
            total += element.toAsnPrimitive().toDerObject().encodedLength();
         }

         this.cachedLength = total;
         return total;
      } else {
         return cached;
      }
   }

   @Override
   public int hashCode() {
      AsnObject[] elements = this.elements;
      int index = elements.length;
      // The hash is seeded with the size plus one, so an empty sequence hashes to 1. Elements are
      // then mixed from last to first. For example, one element with hash 3 gives 2*257 ^ 3 = 514
      // ^ 3 = 513.
      int hash = index + 1;

      while (--index >= 0) {
         hash = hash * 257 ^ elements[index].toAsnPrimitive().hashCode();
      }

      return hash;
   }

   @Override
   public Iterator iterator() {
      // The iterator runs over a fixed-size list view of the array itself, so its remove method
      // throws UnsupportedOperationException.
      return Arrays.asList(this.elements).iterator();
   }

   @Override
   public String toString() {
      AsnObject[] elements = this.elements;
      int count = elements.length;
      if (count == 0) {
         return "[]";
      } else {
         StringBuilder builder = new StringBuilder("[");
         int index = 0;

         while (true) {
            // Each element goes through its own toString, which produces, for example, "[a, b,
            // c]".
            builder.append(elements[index]);
            if (++index >= count) {
               return builder.append(']').toString();
            }

            builder.append(", ");
         }
      }
   }

   /** Rethrows any throwable, checked ones included, without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so no check happens at run time and the original throwable
      // propagates unchanged.
      throw (T) thrown;
   }
}
