/*
 * Second pager page. Its two entries open the feedback screen and the about-us screen, each
 * started as a new activity from this fragment's context, and it has no data to load.
 */
package com.dravatec.xyyqssns

import android.content.Intent

import com.dravatec.xyyqssns.databinding.FragmentMineBinding

class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun initViewBinding(): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.fragmentMineFeedback.setOnClickListener {
            startActivity(Intent(context, FeedbackActivity::class.java))
        }

        viewBinding.fragmentMineAboutUs.setOnClickListener {
            startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initData() {

    }


}
