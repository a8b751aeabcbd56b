/*
 * Bottom panel of the photo-and-text live page. It records a voice clip while the talk button is
 * held and uploads it through the hosting PhotoTextNewActivity. A press pauses any playing video
 * and starts a new AudioRecorder. Sliding more than 50 px up marks the clip for cancel, and coming
 * back within 20 px re-arms it; release then discards the clip or calls sendAudio. Recorder
 * callbacks update one lazily built dialog. The touch handler and the callbacks share willSend,
 * recordActive and recorder, and the context must be a PhotoTextNewActivity for the casts to hold.
 */
package com.tortemex.news2.photo_text_live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ModuleDismissCallback;
import unnamed.ModuleCallback;
import unnamed.AudioRecorder;
import unnamed.RecordListener;

/**
 * 图文直播底部模块 实现录音上传并且随图文直播一起发送
 */
public class IfengLiveBottomModule extends RelativeLayout implements View.OnClickListener,
              View.OnTouchListener, RecordListener {
       
        /**
         * Each press removes pending messages with this code, and onRecordMessage posts the same
         * value 0 after 300 ms.
         */
        protected static final int HIDE_SOUND_RECORD_HINT = 0;

        private Context context;
        
        private View soundRecordView;
        private View closePanelView;
        private ViewSwitcher panelSwitcher;
        private ViewSwitcher talkSwitcher;
        private TextView talkButton;

        /**
         * Volume image chosen by onVolumeChanged and shown when the dialog is in state 1.
         */
        private int volumeIconRes = R.drawable.recorder_volume_1;

        private Dialog recordDialog = null;
        private ImageView dialogImage;
        private TextView hintText;
        /**
         * Touch y at press time, in the button's coordinates; moves are measured against it.
         */
        private int startY = 0;
        /**
         * True while release should upload the clip. Sliding up past the cancel distance clears
         * it.
         */
        private boolean willSend = true;
        /**
         * True from the press until the recording ends.
         */
        private boolean recordActive = true;

        /**
         * A new recorder is made for each press; the field stays null until the first press.
         */
        private AudioRecorder recorder = null;

        /**
         * ModuleDismissCallback handles this handler's messages.
         */
        private Handler handler = new Handler(new ModuleDismissCallback(this));
        
        /**
         * There are only attribute-based constructors, so the view is built from layout XML.
         */
        public IfengLiveBottomModule(Context context, AttributeSet attrs) {
            super(context, attrs);
            initViews(context);
        }

        
        public IfengLiveBottomModule(Context context, AttributeSet attrs, final int defStyle) {
            super(context, attrs, defStyle);
            initViews(context);
        }

        /**
         * Static accessors that give code outside the class the dialog and context of a given
         * module.
         */
        public static Dialog getRecordDialog(IfengLiveBottomModule module) {
            return module.recordDialog;
        }

        public static Context getModuleContext(IfengLiveBottomModule module) {
            return module.context;
        }
        
        private void initViews(final Context context) {
                this.context = context;
                //inflate view
                LayoutInflater inflater = LayoutInflater.from(context);
                View layout = inflater.inflate(R.layout.ifeng_live_bottom_module, this);
                
                this.soundRecordView = layout.findViewById(R.id.sound_record_view);
                this.closePanelView = layout.findViewById(R.id.close_panel_button);
                this.talkButton = (TextView)layout.findViewById(R.id.talk_button);
                this.talkSwitcher = (ViewSwitcher)layout.findViewById(R.id.talk_button_switcher);
                this.panelSwitcher = (ViewSwitcher)layout.findViewById(R.id.panel_switcher);
                
                this.soundRecordView.setOnClickListener(this);
                this.closePanelView.setOnClickListener(this);
                this.talkButton.setOnTouchListener(this);
        }

        /**
         * The dialog is built once and reused. Its content is screenWidth/2 high and the hint is
         * screenWidth/2 wide, so both are 540 px on a 1080 px screen. State 0 shows the cancel
         * hint, 1 the current volume image with the release-to-send hint, and 2 the too-short
         * warning. Any other value shows the dialog with its previous contents. Back presses and
         * outside touches cannot dismiss it.
         */
        private void showRecordDialog(final int vState) {
                if (this.recordDialog == null) {
                        this.recordDialog = new Dialog(this.context,
                                        R.style.record_dialog);
                        View dialogLayout = LayoutInflater.from(
                                        this.context).inflate(
                                                        R.layout.layout_sound_record_dialog, null);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                        ApiUrls.screenWidth / 2);
                        this.recordDialog.setContentView(dialogLayout, layoutParams);
                        this.dialogImage = (ImageView) this.recordDialog
                                        .findViewById(R.id.record_dialog_img_anim);
                        this.hintText = (TextView) this.recordDialog
                                        .findViewById(R.id.use_hint);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ApiUrls.screenWidth / 2,
                                        LayoutParams.WRAP_CONTENT);
                        this.hintText.setLayoutParams(params);
                }
        
                switch (vState) {
                case 0:
                        this.dialogImage
                                        .setImageResource(R.drawable.recorder_cancle);
                        this.hintText.setText("向上滑动可取消录音");
                        break;
                case 1:
                        this.dialogImage.setImageResource(this.volumeIconRes);
                        this.hintText.setText("松开发送录音");
                        break;
                case 2:
                        this.dialogImage
                                        .setImageResource(R.drawable.recorder_too_short);
                        this.hintText.setText("录音时间太短");
                        break;
                }
                this.recordDialog.setCancelable(false);
                this.recordDialog.setCanceledOnTouchOutside(false);
                this.recordDialog.show();
        }
        
        
        /**
         * An empty path from stopRecording means nothing was recorded: the button is reset and
         * hasMedia is cleared. Otherwise ".amr" is appended to the file name and the file is
         * uploaded with its duration in whole seconds; for example, 4700 ms elapsed sends "4".
         * recordDialog may not exist yet.
         */
        private void sendAudio() {
                if (this.recordDialog != null && this.recordDialog.isShowing()) {
                        this.recordDialog.dismiss();
                }
                String path = this.recorder.stopRecording();

                if (TextUtils.isEmpty(path)) {
                    this.resetTalkButton();
                    PhotoTextNewActivity.hasMedia = false;
                } else {
                    // Switches the talk area to its second child before the upload starts;
                    // resetTalkButton switches it back to the first.
                    this.talkSwitcher.setDisplayedChild(1);
                        
                    // Integer division truncates, so a recording under 1000 ms sends "0".
                    String duration = "" + this.recorder.getElapsedTime() / 1000;
                    File audioFile = new File(path);
                    File renamedTo = new File(audioFile
                                    .getParent(), audioFile.getName() + ".amr");
                    audioFile.renameTo(renamedTo);

                    // The keys name the first audio item's source and duration. src and floatParam
                    // go to separate arguments of sendWithUpload, and the two arguments between
                    // them are null.
                    Map<String, String> src = new HashMap<String, String>();
                    src.put("audio[0][src]", renamedTo.getAbsolutePath());
                    Map<String, String> floatParam = new HashMap<String, String>();
                    floatParam.put("audio[0][duration]", duration);
                    // The activity's static hasMedia flag is set before the send.
                    PhotoTextNewActivity.hasMedia = true;
                    ((PhotoTextNewActivity) this.context).sendWithUpload(src, null, null,
                                    floatParam,  new ModuleCallback(this));
                }
            }

        @Override
        public final void onRecordFinished() {
                // Clearing recordActive first makes the later release skip both its stop and its
                // send.
                this.recordActive = false;
                this.sendAudio();
        }
        
        @Override
        public final void onVolumeChanged(final double vVolume) {
                // Maps the level onto 14 images by range: under 600 gives image 1, 600 to 1000
                // gives image 2, and so on up to image 14 above 12000. For example, 1500 selects
                // image 5.
                if (vVolume < 600.0D) {
                        this.volumeIconRes = R.drawable.recorder_volume_1;
                } else if ((vVolume > 600.0D) && (vVolume < 1000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_2;
                } else if ((vVolume > 1000.0D) && (vVolume < 1200.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_3;
                } else if ((vVolume > 1200.0D) && (vVolume < 1400.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_4;
                } else if ((vVolume > 1400.0D) && (vVolume < 1600.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_5;
                } else if ((vVolume > 1600.0D) && (vVolume < 1800.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_6;
                } else if ((vVolume > 1800.0D) && (vVolume < 2000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_7;
                } else if ((vVolume > 2000.0D) && (vVolume < 3000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_8;
                } else if ((vVolume > 3000.0D) && (vVolume < 4000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_9;
                } else if ((vVolume > 4000.0D) && (vVolume < 6000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_10;
                } else if ((vVolume > 6000.0D) && (vVolume < 8000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_11;
                } else if ((vVolume > 8000.0D) && (vVolume < 10000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_12;
                } else if ((vVolume > 10000.0D) && (vVolume < 12000.0D)) {
                        this.volumeIconRes = R.drawable.recorder_volume_13;
                } else if (vVolume > 12000.0D) {
                        this.volumeIconRes = R.drawable.recorder_volume_14;
                }
                // The dialog refreshes only while release would send, so a cancel hint on screen
                // is not replaced by the volume view.
                if (this.willSend) {
                        this.showRecordDialog(1);
                }
        }

        @Override
        public final void onTimeChanged(final int vTimeLeft) {
                // Milliseconds left become whole seconds, so 9500 shows 9. The 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(this.context, "剩余录音时间  ：" + vTimeLeft / 1000 + "秒",
                                0).show();
        }

        @Override
        public final void onRecordMessage(final String vInfo) {
                // Shows the too-short state and posts message 0 to the handler after 300 ms.
                this.showRecordDialog(2);
                this.handler.sendEmptyMessageDelayed(0, 300L);
        }
        
        /**
         * Restores the first switcher child, the hold-to-talk text and the blue background. Any
         * exception thrown here is dropped.
         */
        public final void resetTalkButton() {
                try {
                    this.talkSwitcher.setDisplayedChild(0);
                    this.talkButton.setText("按住说话");
                    this.talkButton.setBackgroundResource(R.drawable.rect_press_selector_blue);
                } catch (Exception e) {
                    
                }
            
        }



        @Override
        public final void onRecordError(final String vInfo) {
            
        }

        @Override
        public void onClick(View v) {
            // The record view shows the panel's second child, and the close button returns it to
            // the first.
            if (v.getId() == R.id.sound_record_view) {
                this.panelSwitcher.setDisplayedChild(1);
            } else if (v.getId() == R.id.close_panel_button) {
                this.panelSwitcher.setDisplayedChild(0);
            }
        }

        public View getSoundRecordView() {
            return this.soundRecordView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
            // Pauses video only when a player exists and is playing. Each press then starts a
            // fresh recorder and resets both flags.
            case MotionEvent.ACTION_DOWN:
                if (((PhotoTextNewActivity) this.context).videoPlayer !=
                                null && ((PhotoTextNewActivity) this.context).videoPlayer.videoView
                                .isPlaying()) {
                    ((PhotoTextNewActivity) this.context).videoPlayer.pausePlayer();
                }
                this.recorder = new AudioRecorder(IfengLiveBottomModule.this);
                this.recorder.startRecording();
                // Removes a message 0 still pending from an earlier too-short warning.
                this.handler.removeMessages(IfengLiveBottomModule.HIDE_SOUND_RECORD_HINT);
                this.willSend = true;
                this.recordActive = true;
                this.startY = (int) event.getY();
                this.talkButton.setBackgroundResource(R.drawable.rect_press_selector_green);
                this.talkButton.setText("松开发送");
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored once the recording has ended. The distance is startY minus the
                // current y, so upward is positive. From 300, a move to 240 (60) marks cancel and
                // a move back to 285 (15) re-arms sending; distances between 20 and 50 keep the
                // current choice.
                if (this.recordActive) {
                    float curY = event.getY();
                    if (this.startY - curY > 50.0F) {
                        this.willSend = false;
                        this.showRecordDialog(0);
                    }
                    if (this.startY - curY < 20.0F) {
                        this.willSend = true;
                        this.showRecordDialog(1);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release and system cancel are handled alike: the dialog closes first. If the
                // recording is still active, a cancelled clip is stopped and the button reset;
                // otherwise sendAudio uploads it.
                if (this.recordDialog != null && this.recordDialog.isShowing()) {
                    this.recordDialog.dismiss();
                }
                if (this.recordActive) {
                    if (!this.willSend) {
                        this.recorder.stopRecording();
                        this.resetTalkButton();
                    } else {
                        this.sendAudio();
                    }
                }
            }
                // Consuming every event keeps the button receiving the move and up events of the
                // same gesture.
                return true;
        }

}
