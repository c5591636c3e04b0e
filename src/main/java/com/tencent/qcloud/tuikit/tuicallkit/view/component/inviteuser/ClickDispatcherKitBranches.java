/*
 * Routes a click to one of eleven handlers, picked by the type fixed at construction. Each branch
 * casts target and payload to the types it expects, so a mismatched pair fails with a
 * ClassCastException only when the view is clicked. Types 0 to 5 pass the clicked view, target and
 * payload straight to a static method of a holder, layout or fragment class. Types 6 and 7 hand
 * the chosen option or cancel reason to a callback, and types 8 and 10 turn a view holder's
 * position into a click on a page or image. Type 9 opens an exam's ECG image in the picture
 * selector's preview screen, and any other type does nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component.inviteuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.qcloud.tuikit.tuicallkit.state.UserState;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.videolayout.MultiCallVideoLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ChatbotMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ChatbotMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.VideoMessageHolder;
import com.cyrorio.pharmacy.bean.accompany.ChronicExamResultVo;
import com.cyrorio.pharmacy.bean.home.OptionItem;
import com.cyrorio.pharmacy.module.drug.InputBottomSheetFragment;
import com.cyrorio.pharmacy.module.main.adapter.ChronicCheckResultAdapter;
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapterNew;
import com.cyrorio.pharmacy.module.main.dialog.SingleSelectionDialog;
import com.cyrorio.pharmacy.module.prescribe.CancelReason;
import com.cyrorio.pharmacy.widget.image.ImageGlideEngine;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * ClickDispatcher's branches for types 0 to 10, which nothing builds; kept out of the build (see the README).
 */
public final class ClickDispatcherKitBranches implements View.OnClickListener {
    /**
     * The three fields are final and set only in the constructor, so one listener instance always
     * performs the same action with the same objects.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    /**
     * Nothing is checked here; a wrong type or a null target shows up only on the first click.
     */
    public ClickDispatcherKitBranches(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so an unknown type ignores the click.
        switch (this.type) {
            case 0:
                // The payload is the member bound to this row's holder and is passed on unchanged.
                SelectGroupMemberAdapter.bind$lambda$1(
                        (SelectGroupMemberAdapter.GroupMemberViewHolder) this.target,
                        (GroupMemberInfo) this.payload,
                        view
                );
                break;

            case 1:
                MultiCallVideoLayout.updateUserList$lambda$2(
                        (MultiCallVideoLayout) this.target,
                        (UserState.User) this.payload,
                        view
                );
                break;

            case 2:
                ChatbotMessageHolder.layoutVariableViews$lambda$3(
                        (ChatbotMessageHolder) this.target,
                        (ChatbotMessageBean) this.payload,
                        view
                );
                break;

            case 3:
                TextMessageHolder.layoutVariableViews$lambda$5$lambda$4(
                        (TextMessageHolder) this.target,
                        (TextMessageBean) this.payload,
                        view
                );
                break;

            case 4:
                VideoMessageHolder.layoutVariableViews$lambda$2(
                        (VideoMessageHolder) this.target,
                        (VideoMessageBean) this.payload,
                        view
                );
                break;

            case 5:
                // The payload must be a String; a null payload passes through this cast as null.
                InputBottomSheetFragment.onViewCreated$lambda$1(
                        (InputBottomSheetFragment) this.target,
                        (String) this.payload,
                        view
                );
                break;

            case 6: {
                SingleSelectionDialog.SelectionAdapter selectionAdapter =
                        (SingleSelectionDialog.SelectionAdapter) this.target;
                OptionItem option = (OptionItem) this.payload;
                // The option goes to whatever callback the adapter holds in onOptionSelected at
                // click time, not at construction.
                selectionAdapter.onOptionSelected.invoke(option);
                break;
            }

            case 7: {
                // The callback is a raw Function1, so its argument type is not checked, and any
                // function accepting a CancelReason fits.
                Function1 onReasonSelected = (Function1) this.target;
                CancelReason reason = (CancelReason) this.payload;
                onReasonSelected.invoke(reason);
                break;
            }

            case 8: {
                BaseBannerAdapter bannerAdapter = (BaseBannerAdapter) this.target;
                int position = ((BaseViewHolder) this.payload).getAbsoluteAdapterPosition();
                // A position of -1 means the holder is no longer bound to an adapter item. The
                // click is also dropped when the adapter has no listener set in c.
                if (bannerAdapter.c != null && position != -1) {
                    // Map the adapter position back to the real page index
                    int realPosition = BannerUtils.b(position, bannerAdapter.a.size());
                    BannerViewPager.OnPageClickListener pageClickListener = bannerAdapter.c.a;
                    // The listener receives the page index mapped back from the adapter position,
                    // not the raw holder position.
                    pageClickListener.e(view, realPosition);
                }
                break;
            }

            case 9: {
                // Open the ECG image in the external picture previewer
                BaseQuickAdapter checkResultAdapter = (ChronicCheckResultAdapter) this.target;
                ChronicExamResultVo examResult = (ChronicExamResultVo) this.payload;
                LocalMedia media = new LocalMedia();
                Fragment fragment = null;
                // A null payload still yields one preview item, whose value is null instead of an
                // ECG.
                media.b = examResult != null ? examResult.getEcg() : null;
                ArrayList<LocalMedia> previewList = new ArrayList<>();
                previewList.add(media);
                Context context = checkResultAdapter.f();
                // The adapter's context must be an Activity, or this cast throws before anything
                // is shown.
                PictureSelector selector = new PictureSelector((Activity) context);
                PictureSelectionPreviewModel previewModel = new PictureSelectionPreviewModel(selector);
                ImageGlideEngine engine = ImageGlideEngine.getInstance();
                SelectorConfig config = previewModel.a;
                config.Z = engine;
                // When DoubleUtils.a() returns true, the whole launch is skipped and the click has
                // no effect.
                if (!DoubleUtils.a()) {
                    Activity activity = (Activity) selector.a.get();
                    if (activity == null) {
                        throw new NullPointerException("Activity cannot be null");
                    }
                    if (config.Z == null && config.a != 3) {
                        throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
                    }
                    // The list always holds the one item added above, so this check cannot fail
                    // here.
                    if (previewList.size() == 0) {
                        throw new NullPointerException("preview data is null");
                    }
                    Intent intent = new Intent(activity, PictureSelectorTransparentActivity.class);
                    ArrayList selectedPreviewList = config.d0;
                    // The config's preview list is cleared first, so it holds only this image and
                    // nothing left from an earlier preview.
                    selectedPreviewList.clear();
                    selectedPreviewList.addAll(previewList);
                    intent.putExtra("com.luck.picture.lib.external_preview", true);
                    intent.putExtra("com.luck.picture.lib.mode_type_source", 2);
                    // The preview opens at index 0, the only item in the list.
                    intent.putExtra("com.luck.picture.lib.current_preview_position", 0);
                    intent.putExtra("com.luck.picture.lib.external_preview_display_delete", false);
                    SoftReference fragmentReference = selector.b;
                    if (fragmentReference != null) {
                        fragment = (Fragment) fragmentReference.get();
                    }
                    // The fragment is used only when the selector was built with one and it has
                    // not been collected; this selector was built from an Activity, so the
                    // activity normally starts the screen.
                    if (fragment != null) {
                        fragment.startActivity(intent);
                    } else {
                        activity.startActivity(intent);
                    }
                    // The transition must be set right after startActivity so that it applies to
                    // this launch. When config.w is set, the screen fades in both ways; otherwise
                    // the enter animation comes from config.Y.
                    if (config.w) {
                        int fadeIn = R.anim.ps_anim_fade_in;
                        activity.overridePendingTransition(fadeIn, fadeIn);
                    } else {
                        activity.overridePendingTransition(config.Y.a().a, R.anim.ps_anim_fade_in);
                    }
                }
                break;
            }

            case 10: {
                RecyclerView.ViewHolder imageHolder = (ImagePreviewAdapterNew.ImageViewHolder) this.target;
                ImagePreviewAdapterNew previewAdapter = (ImagePreviewAdapterNew) this.payload;
                int adapterPosition = imageHolder.getAdapterPosition();
                // A position of -1 means the holder is detached, so the click is dropped instead
                // of passing an invalid index to onImageClick.
                if (adapterPosition != -1) {
                    previewAdapter.onImageClick.invoke(adapterPosition);
                }
                break;
            }
        }
    }
}
