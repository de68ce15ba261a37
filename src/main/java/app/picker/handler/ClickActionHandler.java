/*
 * Routes a click to one of four actions chosen by type. Type 0 sends the selection result from a
 * PictureCropHost. Type 1 switches the album panel to a tapped folder. Type 2 toggles selection of
 * a media item and plays feedback animations. Any other type moves the multi-crop screen to a
 * tapped item. The constructors only store target, payload and type, and onClick casts both
 * objects to whatever its branch expects, so each type must be paired with matching target and
 * payload classes or the cast throws ClassCastException.
 */
package app.picker.handler;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.o00OOOOo;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.yalantis.ucrop.UCropMultipleActivity;

import adapter.AdapterItem;

import viewholder.ItemHolder;

import crop.CropResultListener;
import crop.CropMediaItem;
import crop.CropSelectionState;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * The object the click acts on. Its class depends on type: PictureCropHost, AdapterItem,
     * ItemHolder or CropSelectionState.
     */
    public final Object target;
    public final Object payload;
    public final int type;

    /**
     * The position argument is not kept; only target, payload and type are stored.
     */
    public ClickActionHandler(Object target, int position, Parcelable parcelable, int type) {
        this.type = type;
        this.target = target;
        this.payload = parcelable;
    }

    public ClickActionHandler(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        boolean hasSelection = true;
        Object targetObj = this.target;
        Object payloadObj = this.payload;
        switch (this.type) {
            case 0:
                o00OOOOo widget = (o00OOOOo) payloadObj;
                widget.getClass();
                PictureCropHost pictureCropHost = (PictureCropHost) targetObj;
                // A selection size of zero leaves hasSelection false and the click does nothing,
                // so dispatchResult runs only when at least one item is selected.
                if (pictureCropHost.config.selectedResult.size() <= 0) {
                    hasSelection = false;
                }
                if (hasSelection) {
                    pictureCropHost.dispatchResult();
                    return;
                }
                return;
            case 1:
                AlbumHolder albumHolder = (AlbumHolder) ((AdapterItem) targetObj).albumClickListener;
                if (albumHolder != null) {
                    LocalMediaFolder localMediaFolder = (LocalMediaFolder) payloadObj;
                    AlbumPanel albumPanel = albumHolder.albumPanel;
                    // The camera entry is shown only when the config allows it and the chosen
                    // folder has bucket id -1; the adapter is given the same flag.
                    albumPanel.showCamera = albumPanel.config.displayCamera && localMediaFolder.getBucketId() == -1;
                    albumPanel.mediaAdapter.showCamera = albumPanel.showCamera;
                    albumPanel.titleBar.setTitle(localMediaFolder.getFolderName());
                    // currentFolder still holds the previously shown folder here. It is replaced
                    // only at the end of this branch, after its state has been saved.
                    LocalMediaFolder localMediaFolder2 = albumPanel.config.currentFolder;
                    long bucketId = localMediaFolder2.getBucketId();
                    if (albumPanel.config.pageEnabled) {
                        // Tapping the folder that is already shown changes only the title and
                        // camera flag before the popup closes.
                        if (localMediaFolder.getBucketId() != bucketId) {
                            // Save the outgoing folder's loaded items, page number and load-more
                            // flag, so switching back can restore them without a reload.
                            localMediaFolder2.setData(albumPanel.mediaAdapter.data);
                            localMediaFolder2.setCurrentDataPage(albumPanel.page);
                            localMediaFolder2.setHasMore(albumPanel.recyclerView.enabledLoadMore);
                            // A folder with no cached items, or one marked as having more pages,
                            // is reloaded from page 1 through the loader. Otherwise its cached
                            // items, page and load-more flag are restored and the list scrolls to
                            // the top.
                            if (localMediaFolder.getData().size() <= 0 || localMediaFolder.isHasMore()) {
                                albumPanel.page = 1;
                                albumPanel.config.getClass();
                                albumPanel.mediaLoader.loadPageMediaData(localMediaFolder.getBucketId(), albumPanel.page, albumPanel.config.pageSize, new AlbumLoadCallback(0, albumHolder));
                            } else {
                                albumPanel.setAdapterData(localMediaFolder.getData());
                                albumPanel.page = localMediaFolder.getCurrentDataPage();
                                albumPanel.recyclerView.setEnabledLoadMore(localMediaFolder.isHasMore());
                                albumPanel.recyclerView.scrollToPosition(0);
                            }
                        }
                    } else if (localMediaFolder.getBucketId() != bucketId) {
                        albumPanel.setAdapterData(localMediaFolder.getData());
                        albumPanel.recyclerView.scrollToPosition(0);
                    }
                    albumPanel.config.currentFolder = localMediaFolder;
                    albumPanel.folderPopup.dismiss();
                    return;
                }
                return;
            case 2:
                ItemHolder itemHolder = (ItemHolder) targetObj;
                AlbumHolder albumHolder2 = itemHolder.listener;
                if (albumHolder2 != null) {
                    LocalMedia localMedia = (LocalMedia) payloadObj;
                    View view2 = itemHolder.selectView;
                    boolean isSelected = view2.isSelected();
                    AlbumPanel albumPanel2 = albumHolder2.albumPanel;
                    // confirmSelect returns 0, 1 or -1. With 0 the select view plays the modal-in
                    // animation, and if animateOnSelect is set the image also pulses in scale from
                    // 1.0 to 1.05 and back over 250 ms. With -1 nothing on the item is updated.
                    int selectResult = albumPanel2.confirmSelect(localMedia, isSelected);
                    if (selectResult == 0) {
                        albumPanel2.config.getClass();
                        Animation loadAnimation = AnimationUtils.loadAnimation(albumPanel2.getContext(), com.luck.picture.lib.R.anim.ps_anim_modal_in);
                        loadAnimation.getDuration();
                        view2.startAnimation(loadAnimation);
                    }
                    if (selectResult != -1) {
                        if (selectResult == 0) {
                            ImageView imageView = itemHolder.imageView;
                            if (itemHolder.config.animateOnSelect) {
                                AnimatorSet animatorSet = new AnimatorSet();
                                animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.05f, 1.0f), ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.05f, 1.0f));
                                animatorSet.setDuration(250L);
                                animatorSet.setInterpolator(new LinearInterpolator());
                                animatorSet.start();
                            }
                        } else if (selectResult == 1) {
                            boolean animateOnSelect = itemHolder.config.animateOnSelect;
                        }
                        // For any result other than -1, the item's selected look is refreshed from
                        // isMediaSelected rather than taken from the tap result.
                        itemHolder.updateSelectState(itemHolder.isMediaSelected(localMedia));
                        return;
                    }
                    return;
                }
                return;
            default:
                CropResultListener cropResultListener = ((CropSelectionState) targetObj).itemClickListener;
                if (cropResultListener != null) {
                    // The item's position indexes both sourcePaths and cropItems, so both lists
                    // need an entry for every gallery item.
                    int position = ((CropMediaItem) payloadObj).getPosition();
                    UCropMultipleActivity uCropMultipleActivity = (UCropMultipleActivity) cropResultListener.activity;
                    // Clicks are ignored while isSaving is true.
                    if (uCropMultipleActivity.isSaving) {
                        return;
                    }
                    String path = uCropMultipleActivity.toFilePath(uCropMultipleActivity.sourcePaths.get(position));
                    // Items whose path is in notCroppablePaths only show the ucrop_not_crop toast, and
                    // the selection stays put.
                    if (uCropMultipleActivity.notCroppablePaths.contains(path)) {
                        Toast.makeText(uCropMultipleActivity.getApplicationContext(), uCropMultipleActivity.getString(com.yalantis.ucrop.R.string.ucrop_not_crop), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CropSelectionState cropSelectionState = uCropMultipleActivity.gallerySelection;
                    // Selecting the item that is already current does nothing. Otherwise the old
                    // position is redrawn, the new one is recorded and redrawn, and the crop view
                    // switches to that item.
                    int i = cropSelectionState.currentSelectPosition;
                    if (i != position) {
                        cropSelectionState.refreshItem(i);
                        CropSelectionState cropSelectionState2 = uCropMultipleActivity.gallerySelection;
                        cropSelectionState2.currentSelectPosition = position;
                        cropSelectionState2.refreshItem(position);
                        uCropMultipleActivity.switchCropItem(uCropMultipleActivity.cropItems.get(position), position);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
