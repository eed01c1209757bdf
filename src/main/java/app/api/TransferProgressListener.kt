/*
 * Adapts the AWS transfer listener to TransferListener2. Every state change, whatever its state,
 * goes to onTransferComplete, errors go to onTransferError, and byte progress is ignored.
 */
package app.api

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class TransferProgressListener(private val callback: TransferListener2) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState) {
        callback.onTransferComplete(state)
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
    }

    override fun onError(id: Int, ex: Exception?) {
        callback.onTransferError(ex)
    }
}
