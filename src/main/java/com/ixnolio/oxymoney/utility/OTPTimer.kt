/*
 * Extends CountDownTimer and forwards each tick and the final finish to the TimerCallBack given at
 * construction. Nothing happens until the inherited start() is called.
 */
package com.ixnolio.oxymoney.utility

import android.os.CountDownTimer

class OTPTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val timerCallBack: TimerCallBack
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        timerCallBack.onFinish()
    }

    override fun onTick(millisUntilFinished: Long) {
        timerCallBack.onTick(millisUntilFinished)
    }

    interface TimerCallBack {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }
}
