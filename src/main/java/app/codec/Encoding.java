/*
 * Names an encoding as an immutable value whose name is never null; two instances are equal
 * exactly when their names are equal.
 */
package app.codec;

public final class Encoding {
   
   public final String name;
   
   public Encoding(String str) {
      if (str == null)
         throw new NullPointerException("name is null");
      this.name = str;
   }
   
   @Override 
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      if (!(obj instanceof Encoding)) {
         return false;
      }
      Encoding other = (Encoding) obj;
      return this.name.equals(other.name);
   }
   
   @Override 
   public final int hashCode() {
      // Equal names give equal hashes; a name hashing to 0 yields 1000003.
      return this.name.hashCode() ^ 1000003;
   }
   
   @Override 
   public final String toString() {
      StringBuilder sb = new StringBuilder("Encoding{name=\"");
      sb.append(this.name);
      sb.append("\"}");
      return sb.toString();
   }
}
