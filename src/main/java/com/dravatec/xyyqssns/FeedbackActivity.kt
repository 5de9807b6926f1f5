/*
 * Feedback screen whose submit button rejects empty text with a short toast. Otherwise it shows a
 * long, dark, centred success toast with an icon and closes the activity.
 */
package com.dravatec.xyyqssns

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.dravatec.xyyqssns.databinding.ActivityFeedbackBinding

class FeedbackActivity: FragmentActivity() {
    private lateinit var binding: ActivityFeedbackBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        initTool()
        initView()
        // Setting the content after initTool and initView works because the title and listeners
        // are already attached to the inflated binding views.
        setContentView(binding.root)
    }

    private fun initTool(){
        binding.barll.title.text = "意见反馈"
        binding.barll.back.setOnClickListener{
            this.finish()
        }
    }

    private fun initView(){
        binding.submit.setOnClickListener{
            // Text made only of spaces passes this check, since isNullOrEmpty does not trim.
            if (binding.feedbackContent.text.isNullOrEmpty()){
                ToastUtils.showShort("请填写反馈内容")
            }else{
                ToastUtils.make()
                    .setMode("dark")
                    .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                    .setTopIcon(R.mipmap.icon_success)
                    .setDurationIsLong(true)
                    .show("提交成功")
                this.finish()
            }
        }
    }
}
