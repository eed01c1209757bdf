/*
 * Callback pair for an S3 transfer: one method receives a TransferState and the other an
 * exception.
 */
package app.api;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

public interface TransferListener2 {

    public void onTransferComplete(TransferState transferState);

    public void onTransferError(Exception exception);

}
