/*
 * Quiz screen that reads gs.json from assets into DrawaStory entries and shows the entry at index
 * with its two choices. A tap compares the tapped choice's text with ra: a right answer advances
 * index and redraws the screen, while a wrong one only shows a toast.
 */
package com.dravatec.xyyqssns

import com.blankj.utilcode.util.ToastUtils
import com.dravatec.xyyqssns.databinding.FragmentDrawaBinding

class DrawaFragment : BaseFragment<FragmentDrawaBinding>() {
    private var idiomStories: List<DrawaStory> = listOf()
    private var index = 0
    private lateinit var drawaStory: DrawaStory
    override fun initViewBinding(): FragmentDrawaBinding {
        return FragmentDrawaBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }

    override fun initView() {
        val jsonString = context?.let { JsonReader.readJsonFromAssets(it, "gs.json") }
        idiomStories = JsonReader.parseIdiomStories(jsonString.toString())
        // idiom must run before any tap so that drawaStory is initialised by the time a listener
        // reads it.
        idiom()
        viewBinding.a1.setOnClickListener{
            if (drawaStory.ra == viewBinding.a1.text){
                ToastUtils.showShort("选对啦！")
                next()
                idiom()
            }else{
                ToastUtils.showShort("选错啦！")
            }
        }

        viewBinding.a2.setOnClickListener{
            if (drawaStory.ra == viewBinding.a2.text){
                ToastUtils.showShort("选对啦！")
                next()
                idiom()
            }else{
                ToastUtils.showShort("选错啦！")
            }
        }

    }

    /**
     * Cycles index over 0 to 9 whatever the list length: 8 becomes 9, and 9 wraps back to 0.
     */
    fun next(){
        if (index >= 9){
            index = 0
        }else{
            index ++
        }
    }

    fun idiom(){
        drawaStory = idiomStories[index]
        viewBinding.content.text = drawaStory.title.toString()
        viewBinding.a1.text = drawaStory.a1
        viewBinding.a2.text = drawaStory.a2
    }



}
