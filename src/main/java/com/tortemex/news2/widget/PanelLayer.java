/*
 * A MiragedLayer that inflates panel_layer into itself and acts as a Checkable. It shows its check
 * state through the background of the indicator_image view.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;

import com.tortemex.news2.R;

public class PanelLayer extends MiragedLayer implements Checkable {

  private ImageView indicatorView;

  private boolean checked = false;

  public PanelLayer(Context context) {
    super(context);
    initViews();
  }

  public PanelLayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    LayoutInflater.from(getContext()).inflate(R.layout.panel_layer, this);
    indicatorView = (ImageView) findViewById(R.id.indicator_image);
  }

  @Override
  public int getZoomHeight() {
    // Reports no zoomable height.
    return 0;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // The indicator is set on every call, even when the state does not change, before the field is
    // stored.
    if (checked) {
      indicatorView.setBackgroundResource(R.drawable.indicator_up);
    } else {
      indicatorView.setBackgroundResource(R.drawable.indicator_down);
    }
    this.checked = checked;
  }

  @Override
  public void toggle() {
    // Goes through setChecked so the indicator image follows the new state.
    if (checked) {
      setChecked(false);
    } else {
      setChecked(true);
    }
  }
}
