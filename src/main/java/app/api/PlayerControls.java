/*
 * Declares the lifecycle, release and visibility callbacks that a player implementation must
 * handle.
 */
package app.api;

public interface PlayerControls {
   void onPause();

   void onResume();

   void onStart();

   void onStop();

   void release();

   void setVisible(boolean visible);
}
