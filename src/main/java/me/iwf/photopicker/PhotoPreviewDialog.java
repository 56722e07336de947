/*
 * Builds a photo preview dialog from the photo pager layout and passes a list of photo paths and a
 * start position to its pager fragment. getInstance returns a new object on each call, so the
 * dialog is reused only within one instance. The context must be an AppCompatActivity.
 */
package me.iwf.photopicker;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import me.iwf.photopicker.fragment.ImagePagerFragment;

public class PhotoPreviewDialog {
    private Dialog dialog;
    ImagePagerFragment pagerFragment;
    Context context;
    public PhotoPreviewDialog(Context context){

    this.context=context;
    }

    @NonNull
    public static PhotoPreviewDialog getInstance(Context context){
        return new PhotoPreviewDialog(context);
    }

    /**
     * Reuses one dialog, its layout inflated once, and resets its photos on each call. The
     * returned dialog is not shown here.
     */
    public Dialog showPreviewDialog(List<String> paths, int currentItem){
            if (dialog==null){
                dialog=new Dialog(context,R.style.Theme_AppCompat);
                dialog.setContentView(R.layout.__picker_activity_photo_pager);
            }
            // The cast throws ClassCastException when the context is not an AppCompatActivity.
            AppCompatActivity activity= (AppCompatActivity) context;
         // The fragment is looked up through the activity's fragment manager, so that activity
         // must already hold a fragment with this id.
         pagerFragment= (ImagePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
         pagerFragment.setPhotos(paths,currentItem);
        return  dialog;
    }




}
