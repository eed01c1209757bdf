package app.dispatch2

// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import app.audio.ExecutorHolder
// import app.audio.ReleaseCallback
// import app.bridge.SessionBridge
// import app.callback.CallbackHolder
// import app.capture.Player
// import app.codec.ResultCallback
// import app.context.ContextHolder
import app.dispatch.AppUtils
// import app.dispatch.DispatchRequest
import app.dispatch3.DispatchRunnable
import app.misc.Dispatcher
// import app.executor.SerialQueue
// import app.guard.FailureGuard
import app.jigsaw.JigsawPiece
// import app.misc.EventPredictor
// import app.misc.PredictionLogger
// import app.misc.PredictionUtils
// import app.mtml.MtmlTask
// import app.mtml.MtmlUtils
// import app.preview.TextureViewImpl
// import app.schedule.ScheduleRequest
// import app.scheduling.EventScheduler
// import app.tasks.Releaser
// import app.transport.EventRecord
// import app.transport.TransportJob
// import app.work.WorkResult
// import app.worker.WorkListener
// import app.worker.WorkScheduler
import com.torvatix.R
import com.torvatix.ui.activities.jigsaw.JigsawPuzzleActivity
import androidx.work.impl.WorkDatabase
// import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.os.Handler
import android.view.Surface
import android.widget.ImageView
import android.widget.RelativeLayout
import org.json.JSONObject
import java.util.Locale
import kotlin.math.abs

private const val ROWS_AND_COLUMNS = 3

/**
 * Runs one of several unrelated jobs chosen by type. Receiver and param1 to param3 are cast per
 * branch, so a mismatched argument throws ClassCastException when run.
 */
class TaskRunnable(
    val receiver: Any?,
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val type: Int,
    ) : Runnable {
        override fun run() {

            @Suppress("UNCHECKED_CAST")
            when (this.type) {
                // library internals (CameraX video encoder) not on the class path; no caller picks this kind
                0-> {
                /*
                    val request = param1 as DispatchRequest
                    val previewRequest = param2 as Map<*, *>
                    val completer = param3 as androidx.concurrent.futures.k_2<Any?>
                    val recorder = receiver as Recorder
                    // A RuntimeException from write goes to d instead of escaping run. b receives
                    // null only after write returns.
                    try {
                        recorder.engine.write(
                            request, previewRequest
                        )
                        completer.b(null)
                    }
                    catch (illegalStateException: RuntimeException) {
                        completer.d(illegalStateException)
                    }
                */
                }
                // library internals (CameraX video encoder) not on the class path; no caller picks this kind
                1 -> {
                /*
                    val request = param1 as DispatchRequest
                    val previewRequest = param2 as Map<*, *>
                    val fullCompleter = param3 as androidx.concurrent.futures.k_2<Any?>
                    val player = receiver as Player
                    // Same handling as type 0, for a Player's engine.
                    try {
                        player.engine.write(
                            request, previewRequest
                        )
                        fullCompleter.b(null)
                    }
                    catch (illegalStateException: RuntimeException) {
                        fullCompleter.d(illegalStateException)
                    }
                */
                }
                // library internals (WorkManager Schedulers) not on the class path; no caller picks this kind
                2 -> {
                /*
                    val listeners = receiver as List<WorkListener>
                    // Every listener gets the result before scheduling, and the same list is then
                    // passed to WorkScheduler.schedule.
                    listeners.forEach { it.notifyListener((param1 as WorkResult).result) }
                    WorkScheduler.schedule(param2 as ScheduleRequest, param3 as WorkDatabase, listeners)
                */
                }
                // library internals (CameraX TextureViewImplementation) not on the class path; no caller picks this kind
                3 -> {
                /*
                    val surfaceRequest = receiver as TextureViewImpl
                    AppUtils.logDebug("TextureViewImpl", "Safe to release surface.")
                    // Any earlier pending release is closed and cleared before the surface itself
                    // is released.
                    val previousPendingSurfaceRequest = surfaceRequest.pendingRelease
                    if (previousPendingSurfaceRequest != null) {
                        previousPendingSurfaceRequest.close()
                        surfaceRequest.pendingRelease = null
                    }
                    (param1 as Surface).release()
                    // These are identity checks. A field is cleared only while it still holds the
                    // object this task was created with, so a newer completer or closer set in the
                    // meantime stays in place.
                    if (surfaceRequest.surfaceCompleter === param2) {
                        surfaceRequest.surfaceCompleter = null
                    }
                    if (surfaceRequest.closer === param3) {
                        surfaceRequest.closer = null
                    }

                */
                }
                // library internals (datatransport DefaultScheduler) not on the class path; no caller picks this kind
                4 -> {
                /*
                    val job = param1 as TransportJob
                    val backendName = job.backendName
                    val ackCallback = param2 as ResultCallback
                    val event = param3 as EventRecord
                    val scheduler = receiver as EventScheduler
                    val log = EventScheduler.logger
                    try {
                        // An unregistered backend is reported to the callback as
                        // IllegalArgumentException, and nothing is queued.
                        val backend = scheduler.registry[backendName]
                        if (backend == null) {
                            val message = "Transport backend '$backendName' is not registered"
                            log.warning(message)
                            ackCallback.onResult(IllegalArgumentException(message))
                            return
                        }
                        // Encoding runs on this thread, and only the encoded result is queued.
                        // Failures from encode or execute reach the callback, which gets null only
                        // on success.
                        val encoded = backend.encode(event)
                        (scheduler.executor as SerialQueue).execute(Releaser(scheduler, job, encoded, 10))
                        ackCallback.onResult(null)
                    } catch (error: Exception) {
                        log.warning("Error scheduling event " + error.message)
                        ackCallback.onResult(error)
                    }
                */
                }
                5 -> {
                    val imageView = receiver as ImageView
                    val mBitmap = param1 as Bitmap
                    val activity = param2 as JigsawPuzzleActivity
                    val piecesContainer = param3 as RelativeLayout
                    imageView.setImageBitmap(mBitmap)
                    val originalPuzzleImageView: ImageView = activity.findViewById(R.id.source_puzzle_imageview)
                    val pieces = java.util.ArrayList<JigsawPiece>(ROWS_AND_COLUMNS * ROWS_AND_COLUMNS)

                    val originalPuzzle: Bitmap = (originalPuzzleImageView.drawable as BitmapDrawable).bitmap

                    // Left, top, width and height of the image as drawn in the source view. All
                    // four stay zero when the view has no drawable.
                    val bounds = IntArray(4)

                    if (originalPuzzleImageView.drawable != null) {
                        val matrixValues = FloatArray(9)
                        originalPuzzleImageView.imageMatrix.getValues(matrixValues)
                        val scaleX = matrixValues[Matrix.MSCALE_X]
                        val scaleY = matrixValues[Matrix.MSCALE_Y]

                        // Get bounds of original image
                        val drawable = originalPuzzleImageView.drawable
                        val actualWidth = drawable.intrinsicWidth
                        val actualHeight = drawable.intrinsicHeight
                        // For example, a 1000x800 drawable at scale 0.5 in a 600x400 view is drawn
                        // 500x400, at left 50 and top 0.
                        val scaledWidth = Math.round(actualWidth * scaleX)
                        val scaledHeight = Math.round(actualHeight * scaleY)
                        bounds[2] = scaledWidth
                        bounds[3] = scaledHeight
                        val imageViewWidth = originalPuzzleImageView.width
                        val imageViewHeight = originalPuzzleImageView.height
                        val scaledTopY = (imageViewHeight - scaledHeight) / 2
                        val scaledLeftX = (imageViewWidth - scaledWidth) / 2
                        bounds[0] = scaledLeftX
                        bounds[1] = scaledTopY
                    }

                    val marginsForSrc = bounds
                    val topX = marginsForSrc[0]
                    val topY = marginsForSrc[1]
                    val leftW = marginsForSrc[2]
                    val leftH = marginsForSrc[3]
                    // The crop trims |left| from both sides and |top| from top and bottom. In the
                    // example above that gives 500 - 2*50 = 400 wide and 400 - 0 = 400 high.
                    val dstw = leftW - abs(topX) * 2
                    val dsth = leftH - abs(topY) * 2
                    // The source is rescaled to its on-screen size, so crop and piece offsets are
                    // in view pixels.
                    val bitmap = Bitmap.createScaledBitmap(originalPuzzle, leftW, leftH, true)


                    val originalCroppedBitmap = Bitmap.createBitmap(
                        bitmap,
                        abs(topX),
                        Math.abs(topY),
                        dstw,
                        dsth
                    )
                    var y = 0
                    // This is integer division, so any remainder pixels on the right and bottom
                    // belong to no piece. For example, 400 / 3 = 133 leaves 1 pixel.
                    val pieceWidth = dstw / ROWS_AND_COLUMNS
                    val pieceHeight = dsth / ROWS_AND_COLUMNS

                    for (row in 0 until ROWS_AND_COLUMNS) {
                        var x = 0
                        for (col in 0 until ROWS_AND_COLUMNS) {
                            var startX = x
                            var startY = y

                            // Pieces after the first row or column reach back a third of a cell
                            // into their neighbour, the band their tabs are drawn in. With
                            // pieceWidth 133, curveWithX is 44, startX is x - 44 and pieceW is
                            // 177. The first row and column start at 0, so startX and startY never
                            // go negative.
                            val curveWithX = if (col > 0) pieceWidth / 3 else 0
                            val curveWithY = if (row > 0) pieceHeight / 3 else 0

                            //offset the starting bitmap piece position for jigsaw
                            startX -= curveWithX
                            startY -= curveWithY
                            //extend the width and height of cropped bitmap to form the jigsaw shape
                            val pieceW = pieceWidth + curveWithX
                            val pieceH = pieceHeight + curveWithY


                            val originBitmap = Bitmap.createBitmap(
                                originalCroppedBitmap,
                                startX,
                                startY,
                                pieceW,
                                pieceH
                            )

                            val piece = JigsawPiece(
                                activity.applicationContext, null
                            )
                            piece.canMove = true
                            piece.setImageBitmap(originBitmap)
                            // The initial position is the piece's grid slot offset by the source
                            // view's position, overlap band included.
                            piece.initialPosLeft = originalPuzzleImageView.left + startX
                            piece.initialPosTop = originalPuzzleImageView.top + startY
                            piece.setPieceWidth(pieceW)
                            piece.setPieceHeight(pieceH)
                            val resultBitmap = Bitmap.createBitmap(pieceW, pieceH, Bitmap.Config.ARGB_8888)
                            // Tab depth is a quarter of the cell height, for horizontal and
                            // vertical edges alike.
                            val curveRoundness = pieceHeight / 4
                            val canvas = Canvas(resultBitmap)
                            val path = Path()
                            // The outline is traced clockwise from the inner top-left corner. On
                            // inner pieces, top and left edges bulge outward into the overlap
                            // band, while right and bottom edges curve inward by the same depth at
                            // the same thirds, so neighbours interlock. Outer edges of the grid
                            // are straight.
                            path.moveTo(curveWithX.toFloat(), curveWithY.toFloat())

                            if (row == 0) {
                                path.lineTo(originBitmap.width.toFloat(), curveWithY.toFloat())
                            } else {
                                path.lineTo(
                                    (curveWithX + (originBitmap.width - curveWithX) / 3).toFloat(),
                                    curveWithY.toFloat()
                                )
                                path.cubicTo(
                                    (curveWithX + (originBitmap.width - curveWithX) / 6).toFloat(),
                                    curveWithY - curveRoundness.toFloat(),
                                    curveWithX + (originBitmap.width - curveWithX) / 6 * 5.toFloat(),
                                    curveWithY - curveRoundness.toFloat(),
                                    curveWithX + (originBitmap.width - curveWithX) / 3 * 2.toFloat(),
                                    curveWithY.toFloat()
                                )
                                path.lineTo(
                                    originBitmap.width.toFloat(),
                                    curveWithY.toFloat()
                                )
                            }
                            if (col == ROWS_AND_COLUMNS - 1) {
                                path.lineTo(
                                    originBitmap.width.toFloat(),
                                    originBitmap.height.toFloat()
                                )
                            } else {
                                path.lineTo(
                                    originBitmap.width.toFloat(),
                                    (curveWithY + (originBitmap.height - curveWithY) / 3).toFloat()
                                )
                                path.cubicTo(
                                    originBitmap.width - curveRoundness.toFloat(),
                                    (curveWithY + (originBitmap.height - curveWithY) / 6).toFloat(),
                                    originBitmap.width - curveRoundness.toFloat(),
                                    curveWithY + (originBitmap.height - curveWithY) / 6 * 5.toFloat(),
                                    originBitmap.width.toFloat(),
                                    curveWithY + (originBitmap.height - curveWithY) / 3 * 2.toFloat()
                                )
                                path.lineTo(
                                    originBitmap.width.toFloat(),
                                    originBitmap.height.toFloat()
                                )
                            }
                            if (row == ROWS_AND_COLUMNS - 1) {
                                path.lineTo(curveWithX.toFloat(), originBitmap.height.toFloat())
                            } else {
                                path.lineTo(
                                    curveWithX + (originBitmap.width - curveWithX) / 3 * 2.toFloat(),
                                    originBitmap.height.toFloat()
                                )
                                path.cubicTo(
                                    curveWithX + (originBitmap.width - curveWithX) / 6 * 5.toFloat(),
                                    originBitmap.height - curveRoundness.toFloat(),
                                    (curveWithX + (originBitmap.width - curveWithX) / 6).toFloat(),
                                    originBitmap.height - curveRoundness.toFloat(),
                                    (curveWithX + (originBitmap.width - curveWithX) / 3).toFloat(),
                                    originBitmap.height.toFloat()
                                )
                                path.lineTo(curveWithX.toFloat(), originBitmap.height.toFloat())
                            }
                            if (col == 0) {
                                path.close()
                            } else {
                                path.lineTo(
                                    curveWithX.toFloat(),
                                    curveWithY + (originBitmap.height - curveWithY) / 3 * 2.toFloat()
                                )
                                path.cubicTo(
                                    curveWithX - curveRoundness.toFloat(),
                                    curveWithY + (originBitmap.height - curveWithY) / 6 * 5.toFloat(),
                                    curveWithX - curveRoundness.toFloat(),
                                    (curveWithY + (originBitmap.height - curveWithY) / 6).toFloat(),
                                    curveWithX.toFloat(),
                                    (curveWithY + (originBitmap.height - curveWithY) / 3).toFloat()
                                )
                                path.close()
                            }

                            // The filled path is a mask. With SRC_IN, the bitmap drawn next keeps
                            // only the pixels inside it, so the fill must come first and only its
                            // alpha matters.
                            val paint = Paint()
                            paint.color = -0x1000000
                            paint.style = Paint.Style.FILL
                            canvas.drawPath(path, paint)

                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                            canvas.drawBitmap(originBitmap, 0f, 0f, paint)

                            // Two strokes go over the edge. The wider one is drawn first, so the
                            // thinner one sits on top.
                            val outlinePaint = Paint()
                            outlinePaint.color = -0x7f000001
                            outlinePaint.style = Paint.Style.STROKE
                            outlinePaint.strokeWidth = 8f
                            canvas.drawPath(path, outlinePaint)

                            val paint1 = Paint()
                            paint1.color = -0x80000000.toInt()
                            paint1.style = Paint.Style.STROKE
                            paint1.strokeWidth = 3f
                            canvas.drawPath(path, paint1)

                            piece.setImageBitmap(resultBitmap)
                            pieces.add(piece)

                            x += pieceWidth
                        }

                        y += pieceHeight
                    }
                    // Pieces are stored in grid order. Shuffling comes after each initial position
                    // is set, so it changes only the order in which pieces are added and placed.
                    activity.pieces = pieces

                    // Randomize the pieces
                    pieces.shuffle()
                    activity.pieces?.let {
                        for (piece in it) {
                            piece.setOnTouchListener(activity.backCallbackLazy.value)
                            piece.elevation = 30f
                            // The piece must be added before layoutParams is read. addView
                            // supplies RelativeLayout params, and a detached view has none.
                            piecesContainer.addView(piece)

                            val layoutParams = piece.layoutParams as RelativeLayout.LayoutParams
                            val random = kotlin.random.Random.Default
                            // Pieces are scattered near the right edge. The gap after each piece
                            // is randomBetween(50, 80) plus randomUpTo(150). For example,
                            // container 1080, piece 177 and gaps 60 + 100 give a margin of 743.
                            layoutParams.leftMargin =
                                piecesContainer.width - piece.getPieceWidth() - random.nextInt(
                                    50,
                                    80
                                ) - random.nextInt(
                                    150
                                )
                            // The upper bound is the container height minus the piece height, so
                            // the piece's top edge stays inside the container.
                            layoutParams.topMargin =
                                random.nextInt(
                                    100,
                                    piecesContainer.height - piece.getPieceHeight()
                                )
                            piece.layoutParams = layoutParams
                        }
                    }
                }
                // library internals (Crashlytics UserMetadata) not on the class path; no caller picks this kind
                6 -> {
                /*
                    UserMetadata.c(receiver as UserMetadata, param1 as String, param2 as Map<*, *>, param3 as List<*>)
                */
                }
                // library internals (media3 DefaultAudioSink release) not on the class path; no caller picks this kind
                7-> {
                /*
                    val audioTrack = receiver as AudioTrack
                    val subscription = param1 as Dispatcher?
                    val handler = param2  as Handler
                    val releaseCallback = param3 as ReleaseCallback
                    // finally ensures the callback post and the reference count decrement happen
                    // even if flush or release throws.
                    try {
                        audioTrack.flush()
                        audioTrack.release()
                    } finally {
                        if (subscription != null) {
                            val handlerThread = handler.looper.thread
                            // Posting is skipped once the handler's thread has died, since the
                            // runnable would never run.
                            if (handlerThread.isAlive) {
                                handler.post(DispatchRunnable(27, subscription, releaseCallback))
                            }
                        }
                        // The executor is shared. Whichever release brings the count to zero shuts
                        // it down and clears the field.
                        synchronized(ExecutorHolder.LOCK) {
                            // Decrement refCount.
                            --ExecutorHolder.refCount
                            // If refCount == 0, shut down the executor.
                            if (ExecutorHolder.refCount == 0) {
                                ExecutorHolder.executor!!.shutdown()
                                ExecutorHolder.executor = null
                            }
                        }

                    }
                */
                }
                // library internals (CameraX camera2 capture callback holder) not on the class path; no caller picks this kind
                8-> {
                /*
                   // Types 8 to 10 forward one CaptureCallback event each (completed, progressed,
                   // failed) to the holder's callback, on whichever thread runs this task.
                   val callback = (receiver as CallbackHolder).callback

                    (callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                       param1 as CameraCaptureSession?,
                       param2 as CaptureRequest?,
                       param3 as TotalCaptureResult?
                   )
                */
                }
                // library internals (CameraX camera2 capture callback holder) not on the class path; no caller picks this kind
                9-> {
                /*
                    val callback = (receiver as CallbackHolder).callback
                    (callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                        param1 as CameraCaptureSession?,
                       param2 as CaptureRequest?,
                       param3 as CaptureResult?
                   )
                */
                }
                // library internals (CameraX camera2 capture callback holder) not on the class path; no caller picks this kind
                10-> {
                    /*
                    val callback = (receiver as CallbackHolder).callback
                   (callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                        param1 as CameraCaptureSession?,
                       param2 as CaptureRequest?,
                       param3 as CaptureFailure?)
                    */
               }
                // library internals (Facebook SDK suggested-events MTML prediction) not on the class path; no caller picks this kind
                else -> {
                /*
                    val predictionJson = receiver as JSONObject
                    val buttonText = param1 as String
                    val predictor = param2 as EventPredictor
                    val tag = param3 as String

                    // Does nothing once FailureGuard has disabled EventPredictor.
                    if (FailureGuard.isDisabled(EventPredictor::class.java)) {
                        return
                    }
                    // The inner catch silently drops any Exception, including a null session id.
                    // Only Errors reach the outer catch and get reported to FailureGuard.
                    try {
                        try {
                            val sessionId = SessionBridge.get(ContextHolder.get())!!.lowercase(Locale.getDefault())
                            val features = PredictionUtils.predictionFeatures(sessionId, predictionJson)
                            val textUnit = PredictionUtils.buildTextFromEventList(buttonText, predictor.language, sessionId)
                            // The inline lambda's return exits run, so null features or null
                            // results end the task quietly instead of throwing.
                            requireNotNull(features) { return }
                            val predictionResults = MtmlUtils.predict(
                                MtmlTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(features),
                                arrayOf(textUnit)
                            )
                            requireNotNull(predictionResults) { return }
                            // One feature row was submitted, so only the first result is read.
                            val predictedEvent = predictionResults[0]
                            PredictionLogger.log(tag, predictedEvent)
                            // The "other" label is logged but not recorded.
                            if (predictedEvent != "other") {
                                PredictionUtils.recordPrediction(predictedEvent, buttonText, features)
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        FailureGuard.report(EventPredictor::class.java, e)
                    }
                */
                }
            }
        }
    }
