/*
 * Plays one video from the Uri passed in the fragment data in a VideoView with a MediaController
 * attached, and has a back button that calls finishHostIfIdle. The lifecycle callbacks share one
 * VideoView found by id. onViewCreated sets the source and starts playback after a delay, and
 * onPause pauses it. onStop stops and suspends the player and sets playerReleased. onStart calls
 * resume() only when that flag is set.
 */
package com.dranelix.lemonpet.petfree.home.top.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import app.bean.list.setClickListener
import com.dranelix.appbase.adapter.framework.BaseFragmentWrapper
import com.dranelix.lemonpet.petfree.R

class VideoPreviewFragment : BaseFragmentWrapper() {

    companion object{
        const val EXT_PATH = "ext_path"
    }

    private lateinit var mediaController: MediaController

    /**
     * Only onStop sets this and only onStart clears it, so the first onStart after the view is
     * created does not call resume().
     */
    private var playerReleased = false

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) {
        setContentLayout(R.layout.free_pet_home_top_fragment_video_preview)
    }

    override fun onPause() {
        super.onPause()
        // pause() leaves the player prepared, unlike onStop, so playback can continue from the
        // same point after a pause without a stop.
        requireView().findViewById<VideoView>(R.id.mVideoView).apply {
            pause()
        }
    }

    override fun onStart() {
        super.onStart()
        if (playerReleased) {
            playerReleased = false
            requireView().findViewById<VideoView>(R.id.mVideoView).resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping releases the player. onViewCreated does not run again for the same view, so
        // onStart prepares the player again.
        requireView().findViewById<VideoView>(R.id.mVideoView).apply {
            stopPlayback()
            this.suspend()
        }
        playerReleased = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new controller is created each time the view is created, and it is bound to this
        // view's VideoView.
        mediaController = MediaController(requireContext())
        requireView().findViewById<VideoView>(R.id.mVideoView).setMediaController(mediaController)

        // With no EXT_PATH Uri in the fragment data, no source is set and nothing plays.
        val videoPath: Uri? = fragmentData?.getParcelable(EXT_PATH)
        videoPath?.apply {
            val videoView = requireView().findViewById<VideoView>(R.id.mVideoView)
            videoView.setVideoURI(videoPath)
            // start() is posted to run 500 ms later on the view's queue instead of being called at
            // once after setVideoURI.
            videoView.postDelayed({ videoView.start() }, 500L)
        }

        requireView().findViewById<ImageView>(R.id.mIvBack).setClickListener({
            finishHostIfIdle()
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
