/*
 * Runnable that, when run, calls closeMenuAndSelect on the owning listener's activity.
 */
package unnamed;

final class CloseMenuTask implements Runnable {

   final FloatContainerClickListener getOwner;

   CloseMenuTask(FloatContainerClickListener owner) {
      this.getOwner = owner;
   }

   @Override
   public final void run() {
      this.getOwner.activity.closeMenuAndSelect();
   }
}
