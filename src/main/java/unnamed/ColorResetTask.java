package unnamed;

/**
 * Greys the title of an article that has just been marked as read.
 */
final class ColorResetTask implements Runnable {
    final StatisticClickListener parent;

    ColorResetTask(StatisticClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Uses the same color value as TextColorTask, so change both together.
        this.parent.holder.titleText.setTextColor(-8088921);
    }
}
