// Stand-ins for Tencent TUIChat's friend profile and group info layouts, which the kit's layouts hold: plain layouts.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class FriendProfileLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)

open class GroupInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
