/*
 * An InstallOutcome that records an install aborted for lack of free disk space, together with the
 * update size in megabytes. Equality and hash code depend only on that size, so two aborts with
 * the same size compare equal.
 */
package app.elbenix;

public final class InsufficientDiskSpaceAbort implements InstallOutcome {
   public final long contentUpdateSizeMBs;

   public InsufficientDiskSpaceAbort(long contentUpdateSizeMBs) {
      this.contentUpdateSizeMBs = contentUpdateSizeMBs;
   }

   @Override
   public final String toString() {
      return "AbortedBecauseInsufficientFreeDiskSpace(contentUpdateSizeMBs=" + this.contentUpdateSizeMBs + ")";
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.contentUpdateSizeMBs);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof InsufficientDiskSpaceAbort)) return false;
      InsufficientDiskSpaceAbort it = (InsufficientDiskSpaceAbort)other;
      return this.contentUpdateSizeMBs == it.contentUpdateSizeMBs;
   }
}
