/*
 * Shows a title bar whose back button finishes the screen, the app's version name, and two rows
 * that each open WebActivity with a title extra and an index extra.
 */
package com.dravatec.xyyqssns

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.dravatec.xyyqssns.databinding.ActivityAboutUsBinding

class AboutUsActivity : FragmentActivity() {
    private lateinit var binding :ActivityAboutUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both setup methods reach views through binding, so they run only after inflation and
        // setContentView.
        initTool()
        initView()
    }

    private fun initTool(){
        binding.barll.title.text = "关于我们"
        binding.barll.back.setOnClickListener{
            this.finish()
        }
    }

    private fun initView(){

        binding.version.text = "版本号:"+AppUtils.getAppVersionName()
        binding.yszc.setOnClickListener{
            val intent = Intent(this,WebActivity::class.java)
            intent.putExtra("title","隐私政策")
            // This row sends index 0 and the user agreement row sends index 1; the two intents
            // differ only in these extras.
            intent.putExtra("index",0)
            startActivity(intent)
        }

        binding.yhxy.setOnClickListener {
            val intent = Intent(this,WebActivity::class.java)
            intent.putExtra("title","用户协议")
            intent.putExtra("index",1)
            startActivity(intent)
        }
    }
}
