/*
 * Compound view that shows an audio clip's state and length. It inflates layout_audio into itself,
 * keeps the idle image, the two animated views and the size label, and switches which of them is
 * visible. setAudio passes an AudioNew's state to setState, and setSizeView fills the label
 * separately.
 */
package com.tortemex.news2.photo_text_live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.entity.AudioNew;
import com.tortemex.news2.widget.GifView;

public class AudioView
        extends RelativeLayout
{
    private ImageView idleImage;
    private GifView recordingGif;
    private GifView loadingGif;
    private TextView sizeText;
    
    public AudioView(Context context)
    {
        super(context);
        this.initViews();
    }
    
    public AudioView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initViews();
    }
    
    public AudioView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.initViews();
    }
    
    
    /**
     * Every constructor calls this, so the four child fields are set before any setter runs. An id
     * missing from layout_audio leaves its field null, because findViewById returns null.
     */
    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.layout_audio, this);
        this.idleImage = ((ImageView) layout.findViewById(R.id.audio_view_img));
        this.recordingGif = ((GifView) layout.findViewById(R.id.audio_recording_gif));
        this.loadingGif = ((GifView) layout.findViewById(R.id.audio_loading_gif));
        this.sizeText = ((TextView) layout.findViewById(R.id.audio_size));
    }
    
    /**
     * The visibility values are the View constants: 0 is VISIBLE and 4 is INVISIBLE, so hidden
     * children keep their space. State 0 shows the idle image, and states 1 and 2 show the
     * recording animation. The loading animation stays hidden in every case, and any other state
     * throws IllegalArgumentException.
     */
    public final void setState(int state)
    {
        switch (state)
        {
            case 0:
                this.loadingGif.setVisibility(4);
                this.idleImage.setVisibility(0);
                this.recordingGif.setVisibility(4);
                break;
            case 1:
                this.loadingGif.setVisibility(4);
                this.idleImage.setVisibility(4);
                this.recordingGif.setVisibility(0);
                break;
            case 2:
                this.loadingGif.setVisibility(4);
                this.idleImage.setVisibility(4);
                this.recordingGif.setVisibility(0);
                break;
            default:
                throw new IllegalArgumentException("Invalid parameter");
        }
    }
    
    public final void setAudio(AudioNew audio)
    {
        this.setState(audio.getState());
    }
    
    /**
     * A null or empty size hides the label but keeps its space. Otherwise the label shows the size
     * followed by a closing-quote mark, so "12" shows as 12”.
     */
    public void setSizeView(String size)
    {
        if (!TextUtils.isEmpty(size))
        {
            this.sizeText.setVisibility(0);
            this.sizeText.setText(size + '”');
        }
        else
        {
            this.sizeText.setVisibility(4);
        }
    }
}
