/*
 * The robot page is subscribed to the default EventBus from onCreate to onDestroy; each
 * ParseLinkEvent writes its link into the page and posts a request for pager position 0, which
 * NavigationUtils gives this page.
 */
package com.belnofen.parserobot.ui.fragment

import android.os.Bundle
import android.widget.TextView
import base.BaseFragment
import com.belnofen.baseapp.R
import com.belnofen.parserobot.ui.activity.MainActivity
import event.ParseLinkEvent
import event.SetMainCurrentPagerEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

fun newInstance(): RobotFragment = RobotFragment()

/** The robot page: takes the links the user chose to parse. */
class RobotFragment : BaseFragment<MainActivity>() {

    override fun getLayoutId(): Int = R.layout.fragment_robot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Shows the link and brings this page to the front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onParseLinkEvent(event: ParseLinkEvent) {
        // Registration starts before the view exists and outlives it, so view can be null here;
        // the safe calls then drop the link silently.
        view?.findViewById<TextView>(R.id.robot_link)?.text = event.link
        EventBus.getDefault().post(SetMainCurrentPagerEvent(0))
    }
}
