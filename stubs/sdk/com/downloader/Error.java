// Stand-in for PRDownloader's Error (see PRDownloader.java).
package com.downloader;

public class Error {
    private boolean isServerError;
    private boolean isConnectionError;
    private String serverErrorMessage;
    private int responseCode;
    private Throwable connectionException;

    public boolean isServerError() { return isServerError; }
    public void setServerError(boolean serverError) { isServerError = serverError; }
    public boolean isConnectionError() { return isConnectionError; }
    public void setConnectionError(boolean connectionError) { isConnectionError = connectionError; }
    public String getServerErrorMessage() { return serverErrorMessage; }
    public void setServerErrorMessage(String message) { serverErrorMessage = message; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int code) { responseCode = code; }
    public Throwable getConnectionException() { return connectionException; }
    public void setConnectionException(Throwable e) { connectionException = e; }
}
