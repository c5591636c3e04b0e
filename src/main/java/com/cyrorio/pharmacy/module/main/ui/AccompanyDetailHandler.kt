/*
 * Dispatches one callback by kind: kind 0 fills the accompany detail screen from a loaded
 * AccompanyVo and keeps it on the activity, kind 1 opens the add screen with that kept item as
 * JSON, and any other kind stores a notice's checkbox flag and today's date in preferences. Kind 1
 * does nothing until kind 0 has set activity.accompany to a non-null value.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.home.MessageNoticeVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.ImageLoader
import kotlinx.serialization.json.Json

class AccompanyDetailHandler(
    val kind: Int,
    val target: Any?
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AccompanyDetailActivity
                val it = value as AccompanyVo?
                ImageLoader.load(activity, activity.binding.ivAccompanyDetailImg, it?.detailPic)
                ImageLoader.load(activity, activity.binding.ivAccompanyImg, it?.coverPic)
                activity.binding.tvAccompanyDetailTitle.text = it?.name ?: ""
                activity.binding.tvAccompanyDetailDec.text = it?.brief ?: ""
                // Kept on the activity so kind 1 can pass it on later; a null value clears it, and
                // kind 1 then does nothing.
                activity.accompany = it
            }
            1 -> {
                val activity = target as AccompanyDetailActivity
                activity.accompany?.let {
                    val intent = Intent(activity, AddAccompanyActivity::class.java)
                    intent.putExtra("accompanyDetail", Json.encodeToString(AccompanyVo.serializer(), it))
                    activity.startActivityForResult(intent, 17)
                }
            }
            else -> {
                val notice = target as MessageNoticeVo?
                val checkNoNotice = value as Boolean
                val checkPrefs = SPUtils.getInstance("")
                AppAccount.getInstance()
                val userId = AppSetting.getString("user_id", "")
                // The key joins user id and notice id, e.g. user 5 and notice 9 give
                // is_check_not_notice_5_9; a null notice puts the text null in the key.
                checkPrefs.put("is_check_not_notice_${userId ?: ""}_${notice?.id}", checkNoNotice)
                val timePrefs = SPUtils.getInstance("")
                AppAccount.getInstance()
                val currentUserId = AppSetting.getString("user_id", "")
                // Today's date is stored as yyyy-MM-dd under a key built the same way as the
                // flag's key.
                timePrefs.put("notice_time_${currentUserId ?: ""}_${notice?.id}", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))
            }
        }
    }
}
