/*
 * Hosts a two-page pager tied to a two-button radio group, shows a consent dialog on first launch,
 * and needs a double back press to exit. Checking a radio button moves the pager, and swiping the
 * pager checks the matching button, so the two stay in step. Consent is stored through SPUtils
 * under "isFirst". The dialog text holds two clickable links that open WebActivity, with an index
 * that picks the document.
 */
package com.dravatec.xyyqssns

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioGroup

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dravatec.xyyqssns.databinding.ActivityMainBinding

class MainActivity : BaseActivity<ActivityMainBinding>(), MPageChangeListener, RadioGroup.OnCheckedChangeListener {
    override fun initViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val notePagerAdapter = NotePagerAdapter(supportFragmentManager)
        viewBinding.vp2.adapter = notePagerAdapter
        viewBinding.vp2.addOnPageChangeListener(this)

        viewBinding.rg.setOnCheckedChangeListener(this)
        // This is checked after the radio listener is registered, so onCheckedChanged runs and
        // moves the pager to page 0 at start.
        viewBinding.rb1.isChecked = true
    }

    override fun initData() {
        // isFirst defaults to true, so the dialog shows until the user agrees. Cancel only
        // finishes the activity and leaves the flag unset, so the dialog appears again on the next
        // launch.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            viewBinding.dialogYs.visibility = View.VISIBLE
        }
        // Swallow clicks so they don't reach the views behind the dialog
        viewBinding.dialogYs.setOnClickListener {
        }
        viewBinding.agree.setOnClickListener {
            SPUtils.getInstance().put("isFirst", false)
            viewBinding.dialogYs.visibility = View.GONE
        }

        viewBinding.cancel.setOnClickListener {
            finish()
        }


        val ss = SpannableStringBuilder("感谢您使用元气算术能手APP，在您使用本软件过程中，我们可能会对您的部分个人信息进行收集、使用和共享。请您仔细阅读")
        ss.append("《服务协议》")
        ss.append("与")
        ss.append("《隐私政策》")
        ss.append("，并确定完全了解我们对您个人信息的处理规则。如您同意《服务协议》与《隐私政策》，请点击“同意”开始使用元气算术能手，我们会尽全力保护您的个人信息安全。")
        // The opening sentence is 57 characters long and each bracketed title is 6, with 与 at 63.
        // So 57–63 covers 《服务协议》 and 64–70 covers 《隐私政策》. Editing the opening text shifts both
        // ranges.
        ss.setSpan(
            ForegroundColorSpan(Color.BLUE), 57, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(Color.BLUE), 64, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The service-agreement link passes index 1 and the privacy link below passes index 0.
        // WebActivity maps these to its two assets.
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MainActivity, WebActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("index", 1)
                startActivity(intent)
            }
        }
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MainActivity, WebActivity::class.java)
                intent.putExtra("title", "隐私政策")
                intent.putExtra("index", 0)
                startActivity(intent)
            }
        }
        ss.setSpan(agreementSpan,57,63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(privacySpan,64,70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.loginTs.setText(ss)
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        viewBinding.loginTs.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * This keeps the radio group in step when the user swipes. Positions other than 0 and 1 change
     * nothing.
     */
    override fun onPageSelected(position: Int) {
        when(position){
            0->{
                viewBinding.rb1.isChecked = true
            }
            1->{
                viewBinding.rb2.isChecked = true
            }
        }
    }
    private var clickCount = 0
    private var millisTimestamp1:Long = 0
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first press records the time and shows a toast. A second press less than 1000 ms
        // later exits. A slower second press only resets the count: for example, presses at 0 ms
        // and 1500 ms don't exit, and the next press starts over with a new toast.
        if (clickCount==0){
            millisTimestamp1 = System.currentTimeMillis()
            ToastUtils.showLong("再次点击退出应用！")

            clickCount++
        }else{
            val millisTimestamp2 = System.currentTimeMillis()
            if (millisTimestamp2 - millisTimestamp1 < 1000){
                super.onBackPressed()
            }else{
                clickCount = 0
            }
        }
    }

    /**
     * rb1 maps to page 0 and rb2 to page 1. Any other id falls back to page 0.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var p:Int
        when (checkedId) {
            R.id.rb1 -> {
                p = 0
            }
            R.id.rb2 -> {
                p = 1
            }
            else -> {
                p = 0
            }
        }
        viewBinding.vp2.currentItem = p
    }

}
