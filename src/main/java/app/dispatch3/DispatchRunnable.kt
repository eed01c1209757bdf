package app.dispatch3

// Imports commented out below (// import): library internals not on the class path; only commented-out branches used them
// import analytics.EventInvoker
import android.app.job.JobParameters
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaFormat
import android.util.Pair
import android.util.Rational
import android.view.ScaleGestureDetector
import android.view.Surface
// import androidx.camera.core.impl.L_2
// import androidx.camera.core.impl.W_2
// import androidx.camera.core.impl.Z_2
// import androidx.camera.core.impl.a0_2
// import androidx.camera.core.impl.b0
// import androidx.camera.core.impl.g0_2
// import androidx.camera.core.impl.i0_2
// import androidx.camera.core.impl.j0_2
import androidx.camera.view.PreviewView
// import androidx.lifecycle.G_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkDatabase
// import audio.AudioEventRelay
// import audio.AudioInfo
// import audio.AudioRenderer
// import audio.RelayTask
// import camera.ConfigBuilder
import app.dispatch.DispatchingCallback
// import camera.Errors
// import camera.LensFilterSet
// import camera.LogUtil
// import camera.PreviewCase
// import camera.SurfaceHandle
// import camera.TaskRunnable
// import camera.UseCaseBundle
// import camera.ViewPortSpec
// import capture.CaptureConfig
import com.cylefen.lyricviewx.LyricViewX
// import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
// import com.google.firebase.crashlytics.internal.metadata.UserMetadata
// import com.google.firebase.perf.config.DeviceCacheManager
// import com.google.firebase.perf.metrics.AppStartTrace
// import com.google.firebase.perf.v1.TraceMetric
// import config.SdkSettings
// import events.AppEvent
// import events.AppTokenKey
// import events.EventQueue
// import events.EventWriter
// import events.FlushMode
// import events.FlushReason
// import events.SessionEvents
// import events.Validate
// import app.network.compat.SerialExecutor
// import futures.ProviderFuture
// import gesture.ZoomListener
// import graph.RefreshCallback
// import graph.RequestBatch
// import graph.RequestCallback
// import graph.Response
// import graph.SessionToken
// import graph.TokenManager
// import host.EventTask
// import host.HostActivity
// import host.PendingEvent
// import listener.TaggedCallback
// import model.BindingGroup
// import model.SpecBuilder
// import model.ValueHolder
import app.piano.PianoKeyLoader
import app.piano.PianoKey
import app.piano.PianoSoundManager
// import playback.Diagnostics
// import playback.IntSource
// import player.CounterSnapshot
// import player.ListTimeline
// import player.PlaybackState
// import player.PlayerCore
// import player.QueuedMessage
// import player.SourceHolder
// import preview.SurfaceController
// import provider.CameraAccess
import app.karaoke.PreviewTouchListener
// import recording.RecordFragment
// import recording.RotationListener
// import safety.CrashGuard
// import scheduler.WorkController
// import app.network.compat.SerialExecutor as TaskQueue
// import signal.IntCallback
// import source.PeriodId
// import sqlite.QueryStatement
// import strategy.BaseSelector
// import strategy.SelectorChain
// import tasks.PendingRequest
// import timeline.MediaTimeline
// import update.InfoUpdate
// import video.AudioSpec
// import video.ExploreBinding
// import video.FallbackRule
// import video.MediaSpec
// import video.OutputSpec
// import video.QualityLevel
// import video.Recorder
// import video.SessionState
// import video.VideoSpec
// import work.FontCompat
// import wrapper.RendererHolder
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * Runs one of several actions chosen by kind. target and payload must have the types that kind
 * casts them to, or run throws ClassCastException.
 */
class DispatchRunnable(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
	@JvmField val payload: Any?
) : Runnable {

	/**
	 * The string is ignored. This builds kind 12 with the view and list.
	 */
	constructor(s: String?, tv: LyricViewX, list: ArrayList<*>?) : this(12, tv, list)

	override fun run() {
		when (kind) {
			// library internals (CameraX video encoder) not on the class path; no caller picks this kind
			0 -> {
			/*
				val target = target as CallbackQueue
				val callback = DispatchingCallback(payload as MediaFormat, 22)
				target.enqueue(callback)
			*/
			}

			// library internals (CameraX VideoEncoderSession) not on the class path; no caller picks this kind
			1 -> {
			/*
				val encoderSession = target as PendingRequest
				val surface: Surface = payload as Surface
				val audioServiced = encoderSession.owner as ExploreBinding
				val ordinal = (audioServiced.state as SessionState).ordinal
				val completer = encoderSession.completer as androidx.concurrent.futures.k_2

				// Branches on the enum ordinal, so reordering SessionState's constants changes
				// which branch runs. Ordinal 3 is the READY case, as its log message shows.
				when (ordinal) {
					0, 2, 4 -> {
						LogUtil.debug(
							"VideoEncoderSession",
							"Not provide surface in ${audioServiced.state as SessionState}"
						)
						completer.b(null)
					}

					1 -> {
						val w = encoderSession.request as SurfaceHandle
						// A handle already serviced by someone else gets no surface. The completer
						// gets null, the session terminates, and the early return keeps the state
						// from becoming READY.
						if (w.isServiced()) {
							LogUtil.debug(
								"VideoEncoderSession",
								"Not provide surface, " + Objects.toString(w, "EMPTY") + " is already serviced."
							)
							completer.b(null)
							audioServiced.terminate()
							return
						}
						audioServiced.activeSurface = surface

						LogUtil.debug("VideoEncoderSession", "provide surface: $surface")
						w.provideSurface(
							surface,
							audioServiced.executor as SerialExecutor,
							TaggedCallback(audioServiced, 3)
						)
						// READY is set before the completer is resolved, so anything reacting to
						// the ready future sees the new state.
						audioServiced.state = SessionState.READY
						completer.b(audioServiced.readyFuture)
					}

					3 -> {
						// an already configured encoder gets the new surface on its callback executor
						if (audioServiced.encoder != null) {
							val callbackExecutor = audioServiced.callbackExecutor as SerialExecutor?
							callbackExecutor?.execute(TaskRunnable(15, audioServiced, surface))
						}
						LogUtil.warn(
							"VideoEncoderSession",
							"Surface is updated in READY state: $surface"
						)
					}

					else -> throw IllegalStateException("State ${audioServiced.state as SessionState} is not handled")
				}
			*/
			}

			// library internals (WorkManager) not on the class path; no caller picks this kind
			/*
			2 -> FontCompat.handleWorkId(
				target as WorkController,
				(payload as UUID).toString()
			)
			*/
			2 -> {}

			// library internals (WorkManager) not on the class path; no caller picks this kind
			3 -> {
			/*
				val dao = (target as WorkDatabase).u()

				val b = ArrayList<String>()
				val acquire = QueryStatement.acquire(
					1,
					"SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
				)
				acquire.bindString(1, "offline_ping_sender_work")
				val database = dao.database
				database.b()

				val query: Cursor = database.m(acquire, null)

				try {
					b.ensureCapacity(query.count)

					while (query.moveToNext()) {
						b.add(query.getString(0))
					}
				} finally {
					// The cursor and statement are released even if reading fails. The ids are
					// handled only after that.
					query.close()
					acquire.release()
				}

				for (s in b) {
					FontCompat.handleWorkId(payload as WorkController, s)
				}
			*/
			}

			// library internals (CameraX view) not on the class path; no caller picks this kind
			4 -> {
			/*
				(target as androidx.camera.view.d_2).t.E.a(payload as SurfaceHandle)
			*/
			}

			// library internals (CameraX view) not on the class path; no caller picks this kind
			5 -> {
			/*
				val target = target as SurfaceController

				// Cleared only when the finished request is the active one by identity. A newer
				// request stays in place.
				if (target.activeRequest != null && target.activeRequest === payload as SurfaceHandle) {
					target.activeRequest = null
					target.requestInfo = null
				}
				// Any pending task is released whatever request finished.
				if (target.pendingTask != null) {
					target.pendingTask!!.release()
					target.pendingTask = null
				}
			*/
			}

			// library internals (CameraX Observable) not on the class path; no caller picks this kind
			6 -> {
			/*
				val observer = payload as g0_2
				val target = target as L_2
				// Only ExecutionException and InterruptedException go to onError. Other exceptions
				// propagate.
				try {
					observer.a(target.t.u)
				} catch (e: ExecutionException) {
					observer.onError(e)
				} catch (e2: InterruptedException) {
					observer.onError(e2)
				}
			*/
			}

			// library internals (CameraX DeferrableSurface) not on the class path; no caller picks this kind
			7 -> {
			/*
				val target = target as androidx.camera.core.impl.N_2
				val str = payload as String
				try {
					// Waits for the termination future before updating the counters.
					target.e.get()

					target.e(
						androidx.camera.core.impl.N_2.n.decrementAndGet(),
						androidx.camera.core.impl.N_2.m.get(),
						"Surface terminated"
					)
				} catch (e: Exception) {
					LogUtil.error(
						"DeferrableSurface",
						"Unexpected surface termination for $target\nStack Trace:\n$str"
					)
					// The closed flag and use count are read under the surface's lock. The message
					// carries the stack trace passed in as the payload.
					synchronized(target.a) {
						throw IllegalArgumentException(
							String.format(
								"DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
								target,
								target.c,
								target.b
							),
							e
						)
					}
				}
			*/
			}

			// library internals (CameraX LiveDataObservable) not on the class path; no caller picks this kind
			/*
			8 -> ((target as ValueHolder).data as G_2).j(payload as a0_2)
			*/
			8 -> {}
			// library internals (CameraX LiveDataObservable) not on the class path; no caller picks this kind
			9 -> {
			/*
				val v1 = ((target as ValueHolder).data as G_2).d() as b0?
				val completer = payload as androidx.concurrent.futures.k_2
				// Fails the completer when no value has been set yet.
				if (v1 == null) {
					completer.d(IllegalStateException("Observable has not yet been initialized with a value."))
				} else {
					completer.b(v1.a)
				}
			*/
			}

			// library internals (CameraX LiveDataObservable) not on the class path; no caller picks this kind
			10 -> {
			/*
				val target = target as a0_2
				// Values are forwarded only while the flag is set.
				if (target.a.get()) {
					target.b.a((payload as b0).a)
				}
			*/
			}

			// library internals (LyricViewX private fields) not on the class path; no caller picks this kind
			11 -> {
			/*
				val target = target as LyricViewX
				target.M = payload as String
				target.invalidate()
			*/
			}

			// library internals (LyricViewX private fields) not on the class path; no caller picks this kind
			12 -> {
			/*
				val target2 = target as LyricViewX
				val arrayList = target2.u
				val collection = payload as Collection<*>?
				if (collection != null && !collection.isEmpty()) {
					@Suppress("UNCHECKED_CAST")
					arrayList.addAll(collection as Collection<Nothing>)
				}
				arrayList.sort()
				target2.g()
				target2.invalidate()
			*/
			}

			// library internals (Crashlytics UserMetadata) not on the class path; no caller picks this kind
			/*
			13 -> UserMetadata.b(target as UserMetadata, payload as List<*>)
			*/
			13 -> {}

			// library internals (Firebase Perf DeviceCacheManager) not on the class path; no caller picks this kind
			/*
			14 -> DeviceCacheManager.a(target as DeviceCacheManager, payload as Context)
			*/
			14 -> {}

			// library internals (Firebase Perf AppStartTrace) not on the class path; no caller picks this kind
			/*
			15 ->
				AppStartTrace.a(target as AppStartTrace, payload as TraceMetric.Builder)
			*/
			15 -> {}

			// library internals (unidentified host.* types) not on the class path; no caller picks this kind
			16 -> {
			/*
				val target = target as HostActivity
				val payload = payload as PendingEvent

				val listener = EventTask(
					0,
					payload,
					target
				)
				target.registry.register(listener)
			*/
			}

			// false tells the scheduler not to reschedule the job.
			// library internals (datatransport JobInfoSchedulerService) not on the class path; no caller picks this kind
			/*
			17 ->
				(target as JobInfoSchedulerService)
					.jobFinished(payload as JobParameters, false)
			*/
			17 -> {}

			// library internals (CameraX config option keys; KaraokeRecordFragment.onCameraProviderReady does this job) not on the class path; no caller picks this kind
			/*
			18 -> with(target as RecordFragment) {
				// Blocks until the provider future completes.
				cameraProvider = (payload as ProviderFuture).get() as CameraAccess
				val rotation =
					(binding.cameraLayout.previewView as PreviewView).display.rotation

				// preview use case
				val selectorChain = SelectorChain(BaseSelector(), null, 0)
				val previewBuilder = ConfigBuilder(1)
				val previewOptions = previewBuilder.options
				previewOptions.x(W_2.s, selectorChain)
				previewOptions.x(W_2.l, rotation)
				previewOptions.x(W_2.m, rotation)

				val previewConfig = j0_2(i0_2.t(previewOptions))
				W_2.m(previewConfig)

				val preview = PreviewCase(previewConfig)
				preview.executor = PreviewCase.DEFAULT_EXECUTOR
				preview.setSurfaceProvider(
					(binding.cameraLayout.previewView as PreviewView).surfaceProvider
				)

				// recorder use case with one quality and its fallback
				val mapper = OutputSpec.DEFAULT_MAPPER
				val encoderConfig = AudioSpec.builder().build()
				val audioConfig = VideoSpec.builder().build()
				val quality = QualityLevel.PRIMARY
				val fallback = FallbackRule(QualityLevel.FALLBACK, 1)
				Validate.notNull(quality, "quality cannot be null")
				Validate.isTrue(QualityLevel.SUPPORTED.contains(quality), "Invalid quality: $quality")
				val qualitySelector = ValueHolder(Collections.singletonList(quality), fallback)

				val specBuilder = SpecBuilder(7, false)
				specBuilder.quality = audioConfig.quality
				specBuilder.frameRate = audioConfig.frameRate
				specBuilder.bitrate = audioConfig.bitrate
				specBuilder.aspect = audioConfig.aspect
				// The selector replaces the quality copied from the builder above.
				specBuilder.quality = qualitySelector
				val selectedSpec = specBuilder.build()

				val aspectBuilder = SpecBuilder(7, false)
				aspectBuilder.quality = selectedSpec.quality
				aspectBuilder.frameRate = selectedSpec.frameRate
				aspectBuilder.bitrate = selectedSpec.bitrate
				aspectBuilder.aspect = selectedSpec.aspect
				// The copied aspect is overwritten with 0.
				aspectBuilder.aspect = 0
				val finalSpec = aspectBuilder.build()

				val outputSpec = OutputSpec(MediaSpec(finalSpec, encoderConfig, -1), mapper, mapper)
				val recorderBuilder = ConfigBuilder(outputSpec)
				val recorderOptions = recorderBuilder.options
				recorderOptions.x(W_2.n, 1)
				recorderOptions.x(W_2.l, rotation)
				recorder = Recorder(CaptureConfig(i0_2.t(recorderOptions)))

				val useCases = LinkedHashSet<Any?>()
				useCases.add(Z_2(0))
				currentEffects = LensFilterSet(useCases)

				val controller = RotationListener(this, requireContext())
				mController = controller
				controller.enable()

				val aspectRatio = Rational(1, 1)
				val viewPort = ViewPortSpec()
				viewPort.mode = 1
				viewPort.aspectRatio = aspectRatio
				viewPort.rotation = rotation
				viewPort.direction = 0

				val useCaseGroup = UseCaseBundle()
				useCaseGroup.viewPort = viewPort
				val boundCases = useCaseGroup.useCases
				boundCases.add(preview)
				boundCases.add(recorder!!)
				Validate.isTrue(!boundCases.isEmpty(), "UseCase must not be empty.")
				val cameraEffects = useCaseGroup.effects
				val iterator = cameraEffects.iterator()
				// A new bundle must carry no effects. Any entry throws.
				if (iterator.hasNext()) {
					throw Errors.unexpected(iterator)
				}
				val t_ = BindingGroup(useCaseGroup.viewPort, boundCases, cameraEffects, 2)
				try {
					// Previously bound use cases are released before binding. camera stays null
					// without a provider.
					cameraProvider?.unbindAll()
					val provider = cameraProvider
					camera = if (provider != null) {
						provider.bindToLifecycle(this, currentEffects!!, t_)
					} else {
						null
					}

					// pinch to zoom on the preview
					val dragListener = ZoomListener(this, 2)
					val scaleDetector =
						ScaleGestureDetector(requireContext(), dragListener)
					(binding.cameraLayout.previewView as PreviewView).setOnTouchListener(
						PreviewTouchListener(
							scaleDetector,
							this
						)
					)
				} catch (e: Exception) {
					// A failed bind is only printed, and the touch listener is then never
					// installed.
					e.printStackTrace()
				}
			}
			*/
			18 -> {}

			// library internals (unidentified playback.* types) not on the class path; no caller picks this kind
			19 -> {
			/*
				val source = target as IntSource
				(payload as IntCallback).onValue(source.currentValue())
			*/
			}

			// library internals (androidx SerialExecutor copy, out of the build) not on the class path; no caller picks this kind
			20 -> {
			/*
				val payload = payload as Runnable
				val target = target as TaskQueue
				try {
					// The next task is scheduled even if this one throws. The exception still
					// propagates.
					payload.run()
				} finally {
					target.scheduleNext()
				}
			*/
			}

			// library internals (media3 PlayerView) not on the class path; no caller picks this kind
			/*
			21 -> PlayerView.a(target as PlayerView, payload as Bitmap)
			*/
			21 -> {}
			22 -> {
				val piano = target as PianoKeyLoader
				val player = payload as PianoSoundManager
				val finalPiano = player.context
				val finalPianoSP = player.soundPool
				val iterator = piano.keys.iterator()
				// u counts the keys loaded so far and indexes both id maps in key order. A failure
				// marks the player not ready and stops. Ids already stored stay, including a
				// primary whose secondary failed.
				var u = 0
				while (iterator.hasNext()) {
					val g_ = iterator.next() as PianoKey
					try {
						player.soundIds.put(u, finalPianoSP.load(finalPiano, g_.voiceId, 1))
						player.streamIds.put(u, finalPianoSP.load(finalPiano, g_.xyroVoiceId, 1))
						++u
					} catch (e: Exception) {
						player.playing = false
						break
					}
				}
			}

			// library internals (media3 ExoPlayerImpl) not on the class path; no caller picks this kind
			23 -> {
			/*
				val target = target as PlayerCore
				val eventNotification = payload as InfoUpdate
				// Updates are applied only once the outstanding ack count reaches zero. A
				// discontinuity flagged on an earlier update is kept until then.
				target.pendingAcks -= eventNotification.acks
				val pendingOperationAcks: Int = target.pendingAcks
				if (eventNotification.hasDiscontinuity) {
					target.pendingReason = eventNotification.reason
					target.hasPendingDiscontinuity = true
				}
				if (pendingOperationAcks == 0) {
					val info = eventNotification.info as PlaybackState
					val newTimeline: MediaTimeline = info.timeline
					// A timeline that goes from non-empty to empty drops the masked index and
					// position.
					if (!target.currentInfo.timeline.isEmpty()
						&& newTimeline.isEmpty()
					) {
						target.maskingIndex = -1
						target.maskingPositionMs = 0L
					}
					if (!newTimeline.isEmpty()) {
						val snapshot = (newTimeline as ListTimeline).timelines.asList()
						// Each holder takes the child timeline at the same index, so the counts
						// must match.
						Diagnostics.checkState(snapshot.size == target.holders.size)
						for (i in snapshot.indices) {
							(target.holders[i] as SourceHolder).timeline = snapshot[i] as MediaTimeline
						}
					}
					val positionDiscontinuity: Boolean
					val ignored: Long
					if (target.hasPendingDiscontinuity) {
						positionDiscontinuity =
							!(info.periodId == target.currentInfo.periodId
								&& info.requestedPosition == target.currentInfo.lastPosition)
						ignored = if (positionDiscontinuity) {
							if (!newTimeline.isEmpty() && !info.periodId.isAd()) {
								newTimeline.fillPeriod(info.periodId.uid, target.scratchPeriod)
								// For example, a requested position of 2,000,000 with a period
								// offset of 500,000 gives 2,500,000.
								info.requestedPosition + target.scratchPeriod.offsetUs
							} else {
								info.requestedPosition
							}
						} else {
							-9223372036854775807L
						}
					} else {
						ignored = -9223372036854775807L
						positionDiscontinuity = false
					}
					// Cleared after use, so the next zero-ack update starts without a pending
					// discontinuity.
					target.hasPendingDiscontinuity = false
					target.applyInfo(
						info,
						1,
						positionDiscontinuity,
						target.pendingReason,
						ignored,
						-1,
						false
					)
				}
			*/
			}

			// library internals (media3 ExoPlayerImplInternal) not on the class path; no caller picks this kind
			24 -> {
			/*
				val message = payload as QueuedMessage
				try {
					// The empty block waits until any thread holding the message's monitor
					// releases it before the handler runs.
					synchronized(message) {}
					try {
						message.receiver.handleMessage(message.type, message.content)
					} finally {
						// The message is marked processed even when the handler throws.
						message.markProcessed(true)
					}
				} catch (e2: ExoPlaybackException) {
					Diagnostics.warn(
						"ExoPlayerImplInternal",
						"Unexpected error delivering message on external thread.",
						e2
					)
					// Only ExoPlaybackException is logged and wrapped. Any other exception
					// propagates unchanged.
					throw RuntimeException(e2)
				}
			*/
			}

			// library internals (Facebook SDK token refresh) not on the class path; no caller picks this kind
			25 -> {
			/*
				val payload = payload as RequestBatch
				val pairs = target as ArrayList<*>

				for (item in pairs) {
					val pair = item as Pair<*, *>
					(pair.first as RequestCallback).onCompleted(pair.second as Response)
				}

				// apply refreshed token data if the current token still belongs to the same user
				for (item in payload.callbacks) {
					val callback = item as RefreshCallback
					val token = callback.token
					val result = callback.result
					val permissionsFetched = callback.permissionsFetched
					var granted = callback.granted
					var declined = callback.declined
					var expired = callback.expired
					val manager = callback.manager
					val refreshing = manager.refreshing
					var accessToken = result.accessToken as String?
					val expiresAt = result.expiresAt
					val dataExpiry = result.dataExpiry as Long?
					var domain = result.domain as String?
					try {
						val holder = TokenManager.holder
						if (holder.o().currentToken == null) {
							continue
						}
						val current = holder.o().currentToken
						if (current?.userId !== token.userId) {
							continue
						}
						// Nothing fetched, no new token and no absolute expiry means there is
						// nothing to apply.
						if (!permissionsFetched.get() && accessToken == null && expiresAt == 0) {
							continue
						}
						var expires: Date = token.expires
						// expiresAt is absolute seconds and takes priority over expiresIn, which
						// is relative to now. For example, expiresIn 3600 gives now plus 3,600,000
						// ms.
						if (result.expiresAt != 0) {
							expires = Date(result.expiresAt * 1000L)
						} else if (result.expiresIn != 0) {
							val time = Date().time
							expires = Date(result.expiresIn * 1000L + time)
						}
						if (accessToken == null) {
							accessToken = token.token
						}
						val appId = token.appId
						val userId = token.userId
						// Without a fresh permission fetch, the token's existing lists are kept.
						if (!permissionsFetched.get()) {
							granted = token.permissions
						}
						if (!permissionsFetched.get()) {
							declined = token.declinedPermissions
						}
						if (!permissionsFetched.get()) {
							expired = token.expiredPermissions
						}
						val source = token.source
						val refreshed = Date()
						val dataExpiryDate: Date = if (dataExpiry != null) {
							Date(dataExpiry * 1000L)
						} else {
							token.dataExpiry
						}
						if (domain == null) {
							domain = token.domain
						}
						val refreshedToken = SessionToken(
							accessToken, appId, userId, granted, declined, expired,
							source, expires, refreshed, dataExpiryDate, domain
						)
						holder.o().setCurrentToken(refreshedToken, true)
					} finally {
						// Runs for every callback, including the ones that leave through continue,
						// so the manager's refreshing flag is always reset after each callback.
						refreshing.set(false)
					}
				}
			*/
			}

			// library internals (media3 analytics) not on the class path; no caller picks this kind
			26 -> {
			/*
				val relay = target as AudioEventRelay
				val counters = payload as CounterSnapshot
				synchronized(counters) {}
				val analytics = relay.listener.owner.analytics
				analytics.send(
					analytics.eventTimeFor(analytics.periodQueue.current as PeriodId),
					1013,
					EventInvoker(18)
				)
			*/
			}

			// library internals (media3 audio renderer) not on the class path; no caller picks this kind
			27 -> {
			/*
				val eventNotification = payload as AudioInfo
				val relay = ((target as RendererHolder).u as AudioRenderer).eventRelay
				val handler = relay.handler
				// Without a handler the event is dropped.
				if (handler != null) {
					handler.post(RelayTask(relay, eventNotification, 2))
				}
			*/
			}

			// library internals (Facebook SDK AppEventQueue) not on the class path; no caller picks this kind
			28 -> {
			/*
				val accessTokenAppId = target as AppTokenKey
				val event = payload as AppEvent
				if (!CrashGuard.isDisabled(EventQueue::class.java)) {
					try {
						val store = EventQueue.store
						// Events are added under the store lock. The count is read afterwards,
						// outside it.
						synchronized(store) {
							val sessionEvents = store.stateFor(accessTokenAppId)
							sessionEvents?.add(event)
						}

						// flush once enough events are queued, otherwise schedule a delayed flush
						if (SdkSettings.flushBehavior() != FlushMode.EXPLICIT_ONLY
							&& EventQueue.store.count() > 100
						) {
							EventQueue.flush(FlushReason.EVENT_THRESHOLD)
						} else if (EventQueue.pendingFlush == null) {
							EventQueue.pendingFlush = EventQueue.scheduler.schedule(
								EventQueue.flushTask,
								15L,
								TimeUnit.SECONDS
							)
						}
					} catch (e2: Throwable) {
						// Any failure is reported, not rethrown.
						CrashGuard.report(EventQueue::class.java, e2)
					}
				}
			*/
			}

			// library internals (Facebook SDK AppEventQueue) not on the class path; no caller picks this kind
			else -> {
			/*
				val accessTokenAppId = target as AppTokenKey
				val sessionEvents = payload as SessionEvents
				if (!CrashGuard.isDisabled(EventQueue::class.java)) {
					try {
						EventWriter.write(accessTokenAppId, sessionEvents)
					} catch (e2: Throwable) {
						CrashGuard.report(EventQueue::class.java, e2)
					}
				}
			*/
			}
		}
	}
}
