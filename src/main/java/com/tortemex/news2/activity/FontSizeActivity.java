/*
 * Lets the user choose one of five text sizes, stored as the "fontSize" string in the default
 * shared preferences: small, mid, big, bigger or huge, with big used when nothing is stored. Each
 * size button's click goes through onClick to selectFontSize, which updates the check icons and
 * saves the choice only when it differs from the icon already shown. Leaving the screen by back or
 * by a fling sets flags in StatisticUtil and IntentUtils before finishing.
 */
package com.tortemex.news2.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.RelativeLayoutWithFlingDetector;

import unnamed.FlingListener;
import unnamed.IntentUtils;

public class FontSizeActivity extends AppBaseActivity implements View.OnClickListener, FlingListener
{
  private RelativeLayoutWithFlingDetector flingLayout;
  private ImageView hugeIcon;
  private ImageView bigIcon;
  private ImageView biggerIcon;
  private ImageView midIcon;
  private ImageView smallIcon;
  private View smallButton;
  private View bigButton;
  private View midButton;
  private View biggerButton;
  private View hugeButton;
  private SharedPreferences prefs;
  /**
   * The icon currently shown as selected; selectFontSize compares the clicked option's icon
   * against it.
   */
  private View tmp;

  private void selectFontSize(View view, String size)
  {
    // Clicking the size already selected does nothing: tapping mid while midIcon is shown writes
    // no preference.
    if (this.tmp != view)
    {
      updateFontSizeViews(size);
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putString("fontSize", size);
      // apply writes in the background, so the click handler does not wait on disk.
      editor.apply();
    }
  }

  private void updateFontSizeViews(String size)
  {
    // Each branch records its icon in tmp and makes only that icon visible. An unknown size string
    // matches no branch and leaves the icons and tmp unchanged.
    if ("mid".equals(size))
    {
      this.tmp = this.midIcon;
      this.midIcon.setVisibility(0);
      this.bigIcon.setVisibility(8);
      this.smallIcon.setVisibility(8);
      this.biggerIcon.setVisibility(8);
      this.hugeIcon.setVisibility(8);
      return;
    }
    if ("small".equals(size))
    {
      this.tmp = this.smallIcon;
      this.smallIcon.setVisibility(0);
      this.midIcon.setVisibility(8);
      this.bigIcon.setVisibility(8);
      this.biggerIcon.setVisibility(8);
      this.hugeIcon.setVisibility(8);
      return;
    }
    if ("big".equals(size))
    {
      this.tmp = this.bigIcon;
      this.bigIcon.setVisibility(0);
      this.midIcon.setVisibility(8);
      this.smallIcon.setVisibility(8);
      this.biggerIcon.setVisibility(8);
      this.hugeIcon.setVisibility(8);
      return;
    }
    if ("bigger".equals(size))
    {
      this.tmp = this.biggerIcon;
      this.biggerIcon.setVisibility(0);
      this.midIcon.setVisibility(8);
      this.bigIcon.setVisibility(8);
      this.smallIcon.setVisibility(8);
      this.hugeIcon.setVisibility(8);
      return;
    }
    if ("huge".equals(size))
    {
      this.tmp = this.hugeIcon;
      this.hugeIcon.setVisibility(0);
      this.midIcon.setVisibility(8);
      this.bigIcon.setVisibility(8);
      this.smallIcon.setVisibility(8);
      this.biggerIcon.setVisibility(8);
    }
  }

  @Override
  public final void onResult(int code)
  {
    // Only code 2 from the fling layout leaves the screen; other codes are ignored.
    if (code == 2)
      onBackPressed();
  }

  @Override
  public void onBackPressed()
  {
    // Every exit path goes through here, including the first case in onClick and a code-2 fling.
    StatisticUtil.backPressed = true;
    IntentUtils.forceUpdate = true;
    finish();
    overridePendingTransition(2130968583, 2130968588);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case 2131296310:
      onBackPressed();
      break;
    // The five size cases use the same ids the buttons are looked up with in onCreate. Each passes
    // the matching icon so selectFontSize can compare it with tmp.
    case 2131296608:
      selectFontSize(this.smallIcon, "small");
      break;
    case 2131296611:
      selectFontSize(this.midIcon, "mid");
      break;
    case 2131296613:
      selectFontSize(this.bigIcon, "big");
      break;
    case 2131296615:
      selectFontSize(this.biggerIcon, "bigger");
      break;
    case 2131296617:
      selectFontSize(this.hugeIcon, "huge");
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903109);
    this.flingLayout = ((RelativeLayoutWithFlingDetector)findViewById(2131296293));
    this.flingLayout.setOnFlingListener(this);
    this.hugeButton = findViewById(2131296617);
    this.bigButton = findViewById(2131296613);
    this.biggerButton = findViewById(2131296615);
    this.midButton = findViewById(2131296611);
    this.smallButton = findViewById(2131296608);
    this.hugeIcon = ((ImageView)findViewById(2131296618));
    this.bigIcon = ((ImageView)findViewById(2131296614));
    this.biggerIcon = ((ImageView)findViewById(2131296616));
    this.midIcon = ((ImageView)findViewById(2131296612));
    this.smallIcon = ((ImageView)findViewById(2131296610));
    this.hugeButton.setOnClickListener(this);
    this.bigButton.setOnClickListener(this);
    this.biggerButton.setOnClickListener(this);
    this.midButton.setOnClickListener(this);
    this.smallButton.setOnClickListener(this);
    // The default shared preferences hold the "fontSize" key read here and written by
    // selectFontSize.
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // All five icons must be found first, since updateFontSizeViews uses them. Big is shown when
    // no size has been saved.
    updateFontSizeViews(this.prefs.getString("fontSize", "big"));
    // Records a page view of type set for this screen.
    StatisticUtil.recordStatistic(StatisticUtil.StatisticRecordAction.page, "id=noid$ref=ys$type=" + StatisticUtil.StatisticPageType.set);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
