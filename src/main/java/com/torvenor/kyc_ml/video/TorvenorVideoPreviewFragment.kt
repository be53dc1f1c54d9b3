/*
 * Plays back the video at the shared workflow view model's mediaUri, with a play/pause toggle, a
 * seek bar, elapsed and total time labels, and an OTP label when one is set. onCreateView fetches
 * the activity-scoped view model, inflates the binding and wires the listeners. Once the VideoView
 * reports prepared, a main-looper handler refreshes the seek bar and the current time every
 * second. Retake and back both cancel that polling and swap in a fresh TorvenorVideoFragment,
 * while submit cancels it and finishes the activity with the URI as its result. stopProgress has
 * to run before leaving, because the posted runnable otherwise keeps re-posting itself.
 */
package com.torvenor.kyc_ml.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torvenor.kyc_ml.R
import com.torvenor.kyc_ml.databinding.TorvenorPreviewVideoBinding
import com.torvenor.kyc_ml.workflow.viewmodel.MlCameraWorkflowViewModel
import `in`.torvenor.sdk.gateway.enums.ModuleType

/**
 * Preview of the recorded video. Retake or back returns to TorvenorVideoFragment, and submit finishes
 * the activity with the media URI.
 */
class TorvenorVideoPreviewFragment : Fragment() {
    private lateinit var torvenorPreviewVideoBinding: TorvenorPreviewVideoBinding
    private lateinit var mActivity: AppCompatActivity
    private lateinit var mlCameraWorkFlowViewModel: MlCameraWorkflowViewModel
    private var onBackPressedCallback: OnBackPressedCallback? = null
    /**
     * Length of the video in milliseconds, read once the video is prepared.
     */
    private var totalDuration = 0.0
    /**
     * Last known playback position in milliseconds, updated by the polling runnable and by the
     * seek bar.
     */
    var currentPos = 0.0
    lateinit var handler: Handler
    private lateinit var runnable: Runnable
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // instantiate view model
        val activity = requireActivity()
        // Scoped to the activity, so this fragment sees the same view model instance as other
        // fragments hosted by that activity.
        mlCameraWorkFlowViewModel = ViewModelProvider(activity)[MlCameraWorkflowViewModel::class.java]
        mActivity = activity as AppCompatActivity

        torvenorPreviewVideoBinding = TorvenorPreviewVideoBinding.inflate(inflater, container, false)
        // Must come after both assignments above, because initView reads the view model and the
        // binding.
        initView()

        // Back behaves like retake: it stops polling and replaces the fragment instead of popping
        // the back stack.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Keep intercepting back presses
                isEnabled = true

                // Handle behaviour on back press
                stopProgress()
                val currentActivity = requireActivity()
                currentActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.ml_nav_host_fragment, TorvenorVideoFragment()).commit()
            }
        }
        // Bound to the view lifecycle owner, so the callback is removed when this fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback!!
        )
        return torvenorPreviewVideoBinding.root
    }

    private fun initView() {
        torvenorPreviewVideoBinding.torvenorLnrPrevOtp.visibility = View.GONE
        torvenorPreviewVideoBinding.imagePreview.visibility = View.VISIBLE

        // The OTP row is shown only when the OTP is non-empty and the type is not "otp_none". A
        // null state object fails the first check, so the row stays hidden.
        if (mlCameraWorkFlowViewModel.cameraStateObject?.otp?.isNotEmpty() == true
            && mlCameraWorkFlowViewModel.cameraStateObject?.type != "otp_none") {
                torvenorPreviewVideoBinding.torvenorLnrPrevOtp.visibility = View.VISIBLE
                torvenorPreviewVideoBinding.txtPrevOtpTorvenor.text =
                    ("OTP " + (mlCameraWorkFlowViewModel.cameraStateObject?.otp ?: "")
                            )
        }
        initPlayer()

        torvenorPreviewVideoBinding.retakeVideo.setOnClickListener {
            stopProgress()
            val currentActivity = requireActivity()
            currentActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.ml_nav_host_fragment, TorvenorVideoFragment()).commit()
        }

        torvenorPreviewVideoBinding.imagePlay.setOnClickListener { startPlayer() }

        torvenorPreviewVideoBinding.submitVideo.setOnClickListener {
            stopProgress()
            finishActivityWithData()

        }
    }

    private fun initPlayer() {
        // The URI is read once, when the view is created, so a later change to mediaUri is not
        // reflected here.
        torvenorPreviewVideoBinding.videoView.setVideoURI(mlCameraWorkFlowViewModel.mediaUri)

        // Completion only resets the icon. The next tap then falls into the start() branch because
        // isPlaying is false.
        torvenorPreviewVideoBinding.videoView.setOnCompletionListener {
            torvenorPreviewVideoBinding.imagePlay.setImageResource(
                R.drawable.ic_play_arrow
            )
        }

        // Duration and position are only meaningful once the video is prepared, so progress setup
        // waits for this callback.
        torvenorPreviewVideoBinding.videoView.setOnPreparedListener { setVideoProgress() }
    }

    fun startPlayer() {
        // A single button toggles playback, and its icon always shows the action the next tap will
        // take.
        if (torvenorPreviewVideoBinding.videoView.isPlaying) {
            torvenorPreviewVideoBinding.videoView.pause()
            torvenorPreviewVideoBinding.imagePlay.setImageResource(R.drawable.ic_play_arrow)
        } else {
            torvenorPreviewVideoBinding.videoView.start()
            torvenorPreviewVideoBinding.imagePlay.setImageResource(R.drawable.ic_pause)
        }
    }

    private fun setVideoProgress() {
        // get the video duration
        currentPos = torvenorPreviewVideoBinding.videoView.currentPosition.toDouble()
        totalDuration = torvenorPreviewVideoBinding.videoView.duration.toDouble()

        // display video duration
        torvenorPreviewVideoBinding.txtTotalTime.text = TorvenorVideoUtils.timeConversion(
            totalDuration.toLong()
        )
        torvenorPreviewVideoBinding.txtCurrentTime.text = TorvenorVideoUtils.timeConversion(
            currentPos.toLong()
        )

        // Progress and seekTo share millisecond units; for example, a 95000 ms video gives a max
        // of 95000.
        torvenorPreviewVideoBinding.playerSeekbar.max = totalDuration.toInt()
        handler = Handler(Looper.getMainLooper())

        // Update progress bar of video
        runnable = object : Runnable {
            override fun run() {
                try {
                    currentPos = torvenorPreviewVideoBinding.videoView.currentPosition.toDouble()
                    torvenorPreviewVideoBinding.playerSeekbar.progress = currentPos.toInt()
                    torvenorPreviewVideoBinding.txtCurrentTime.text = TorvenorVideoUtils.timeConversion(
                        currentPos.toLong()
                    )
                    // Re-posts itself each second, including while playback is paused, until
                    // stopProgress clears the handler.
                    handler.postDelayed(this, 1000)
                } catch (ed: IllegalStateException) {
                    ed.printStackTrace()
                }
            }
        }
        // The first tick runs one second after preparation; until then the label shows the
        // position read above.
        handler.postDelayed(runnable, 1000)


        torvenorPreviewVideoBinding.playerSeekbar
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar, progress: Int, fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                // Seeking happens only when the thumb is released, not continuously while it is
                // dragged.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    currentPos = seekBar.progress.toDouble()
                    torvenorPreviewVideoBinding.videoView.seekTo(currentPos.toInt())
                }
            })
    }


    private fun finishActivityWithData() {
        val uri = mlCameraWorkFlowViewModel.mediaUri
        // With a null URI, submit only stops the polling and the activity stays open.
        if (uri != null) {
            val intent = Intent()
            intent.putExtra("mediaFileUri", uri)
            // Tags the result with the module type so the receiver can tell which module produced
            // it.
            intent.putExtra("module", ModuleType.KYC_ML.toString())
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    private fun stopProgress() {
        // The handler is only assigned once the video is prepared, so the guard covers leaving
        // before that. A null token removes every pending runnable.
        if (::handler.isInitialized) handler.removeCallbacksAndMessages(null)
    }
}
