/*
 * Runs when the night-mode flip animation calls a(). It swaps the row's label and icon, inverts
 * AppConfig.nightMode, and shows or removes the brightness mask. The new mode is saved under
 * "pageMode" as "day" or "night". Only switching to night also logs a statistics action.
 */
package unnamed;

import com.tortemex.news2.util.StatisticUtil;

final class NightModeToggleAction implements OfflineCallback {
	final MainFragment fragment;
	final ScreenBrightnessMask controller;

	NightModeToggleAction(MainFragment f, ScreenBrightnessMask controller) {
		this.fragment = f;
		this.controller = controller;
	}

	@Override
	public final void a() {
		if (AppConfig.nightMode) {
			this.fragment.nightModeLabel.setText(2131165516);
			this.fragment.nightModeIcon.setImageResource(2130838068);
			AppConfig.nightMode = false;
			this.controller.removeMask();
		} else {
			this.fragment.nightModeLabel.setText(2131165517);
			this.fragment.nightModeIcon.setImageResource(2130837746);
			AppConfig.nightMode = true;
			this.controller.showMask();
		}
		if (!AppConfig.nightMode) {
			PreferenceUtil.putString(this.fragment.getActivity(), "pageMode", "day");
		} else {
			StatisticUtil.addActionRecord(StatisticUtil.StatisticRecordAction.action, "type="
					+ StatisticUtil.StatisticPageType.ngmode);
			PreferenceUtil.putString(this.fragment.getActivity(), "pageMode", "night");
		}
	}
}
