/*
 * Runnable that carries many small deferred tasks. Each task is picked by a kind byte and works on
 * one untyped target: kinds 0 to 13 run UI, lifecycle, input-method and font work, and any other
 * kind runs an endless video decode loop. run() casts the target to the type its kind expects, so
 * a mismatched pair fails with ClassCastException. Kind 7 fetches a font, builds a typeface and
 * metadata, and reports to the loader's callback under its lock. The default kind pulls frames
 * from a gated queue and feeds them to a MediaCodec.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.os.Trace;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontInfo;

import app.ixredex.android.MainActivity;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public final class DeferredActionRunnable implements Runnable {
	/**
	 * Selects the branch of run(); values 0 to 13 are matched one by one and every other value
	 * falls through to the decoder loop.
	 */
	public final byte   kind;
	public final Object target;

	public DeferredActionRunnable(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Fetches the font and builds a typeface and a metadata repo from the mapped font file. It
	 * reports success, or the first error thrown, to the loader's callback and calls finish() in
	 * both cases. The callback is reread under loader.lock each time, so clearing it stops
	 * delivery.
	 */
	private final void loadFontsAndBuildTypeface() {
		final FontLoader loader = (FontLoader) this.target;
		synchronized (loader.lock) {
			// With no callback the load is skipped entirely, and finish() is not called.
			if (loader.callback == null) {
				return;
			}
		}

		Throwable error;
		try {
			FontInfo result = loader.fetch();
			int status = result.getResultCode();
			if (status == Columns.RESULT_CODE_FONT_UNAVAILABLE) {
				synchronized (loader.lock) {
				}
			}

			// Any status other than OK, including font-unavailable, becomes an exception and is
			// reported through onError.
			if (status != Columns.RESULT_CODE_OK) {
				throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
			}

			NsdAdvertiser metadata;
			try {
				int style = Typeface.NORMAL;
				Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
				Context context = loader.context;
				FontInfo[] fonts = new FontInfo[]{result};
				TraceCompat.beginSection("TypefaceCompat.createFromFontInfo");
				Typeface typeface;
				try {
					typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, style);
				} finally {
					Trace.endSection();
				}

				// Both the mapped buffer and the typeface must exist; if either is null the load
				// aborts through onError.
				MappedByteBuffer buffer = FontLoader.openBuffer(loader.context, result.getUri());
				if (buffer == null || typeface == null) {
					throw new RuntimeException("Unable to open file.");
				}

				try {
					Trace.beginSection("EmojiCompat.MetadataRepo.create");
					metadata = new NsdAdvertiser(typeface, MetadataTable.parse(buffer));
				} finally {
					Trace.endSection();
				}
			} catch (Throwable e) {
				// Closes the buildTypeface section on failure.
				Trace.endSection();
				throw e;
			}

			// Closes the buildTypeface section on the success path; the inner sections are closed
			// by their own finally blocks.
			Trace.endSection();
			synchronized (loader.lock) {
				LoaderCallback callback = loader.callback;
				if (callback != null) {
					callback.onSuccess(metadata);
				}
			}

			loader.finish();
			return;
		} catch (Throwable e) {
			// Failures from fetch, from building the typeface or metadata, or from onSuccess
			// itself all land here and are reported once through onError.
			error = e;
		}

		synchronized (loader.lock) {
			LoaderCallback callback = loader.callback;
			if (callback != null) {
				callback.onError(error);
			}
		}

		loader.finish();
	}

	public final void run() {
		switch (this.kind) {
			case 0:
				((Dispatcher) this.target).run();
				break;
			case 1: {
				// Remeasures, then checks semantics, each inside its own trace section.
				// pendingSemantics is cleared only after both steps finish, so if either throws
				// the flag stays set.
				final LayoutPass pass = (LayoutPass) this.target;
				Trace.beginSection("measureAndLayout");
				try {
					pass.owner.remeasure(true);
				} finally {
					Trace.endSection();
				}

				Trace.beginSection("checkForSemanticsChanges");

				try {
					pass.checkSemanticsChanges();
				} finally {
					Trace.endSection();
				}

				pass.pendingSemantics = false;
				break;
			}
			case 2: {
				ContentCaptureManager session = (ContentCaptureManager) this.target;
				boolean hasChanges = session.hasChanges();
				ComposeHost root = session.root;
				if (hasChanges) {
					Trace.beginSection("ContentCapture:changeChecker");
					try {
						root.remeasure(true);
						IntSet trackedIds = session.trackedIds;
						int[] elements = trackedIds.elements;
						long[] metadata = trackedIds.metadata;
						// lastGroup is the index of the last metadata word scanned, so the array's
						// final word is never visited. An array shorter than two words means there
						// is nothing to walk.
						int lastGroup = metadata.length - 2;
						// Walks the occupied slots of the set's metadata, eight slots per group.
						if (lastGroup >= 0) {
							int group = 0;

							while (true) {
								long slots = metadata[group];
								// The masked value equals the full pattern only when every byte
								// has its high bit set and its low bit clear. Such a word holds no
								// occupied slot and is skipped whole.
								if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
									// This gives 8 slots for every group before lastGroup and 7
									// for lastGroup itself. For example, with lastGroup 2: group 0
									// gives ~(-2)=1, and 1>>>31 is 0, so 8 slots; group 2 gives
									// ~0=-1, and -1>>>31 is 1, so 7 slots, which also ends the
									// loop below.
									int slotCount = 8 - (~(group - lastGroup) >>> 31);

									for (int slot = 0; slot < slotCount; ++slot) {
										// A slot byte below 128 (high bit clear) is occupied; its
										// element index is group*8 plus slot.
										if ((slots & 0xffL) < 128L) {
											int id = elements[(group << 3) + slot];
											// Each tracked id missing from the current snapshot
											// produces a VIEW_DISAPPEAR event and a signal on the
											// sink.
											if (!session.getSnapshot().contains(id)) {
												session.events.add(new ContentCaptureEvent(id, session.rootId, ContentCaptureEventType.VIEW_DISAPPEAR, null));
												session.sink.send(Unit.INSTANCE);
											}
										}

										slots >>= 8;
									}

									if (slotCount != 8) {
										break;
									}
								}

								if (group == lastGroup) {
									break;
								}

								++group;
							}
						}

						Trace.beginSection("ContentCapture:sendAppearEvents");

						try {
							session.collect(root.getSemanticsOwner().root(), session.previousNodes);
						} finally {
							Trace.endSection();
						}

						// The snapshot is stored and the pending state cleared only after both
						// passes; a throw leaves pending set to true.
						session.store(session.getSnapshot());
						session.clearPending();
						session.pending = false;
					} finally {
						Trace.endSection();
					}
				}
				break;
			}
			case 3: {
				ActionMode actionMode = ((ActionModeHolder) this.target).actionMode;
				if (actionMode != null) {
					actionMode.finish();
				}
				break;
			}
			case 4:
				ViewHelper.flush((ViewHelper) this.target);
				break;
			case 5: {
				RunnableHolder holder = (RunnableHolder) this.target;
				// The pending runnable is cleared only after it returns, so if it throws it stays
				// set.
				Runnable pending = holder.pending;
				if (pending != null) {
					pending.run();
					holder.pending = null;
				}
				break;
			}
			case 6:
				BatchHelper.flush((BatchHelper) this.target);
				break;
			case 7:
				this.loadFontsAndBuildTypeface();
				break;
			case 8: {
				Activity activity = (MainActivity) this.target;
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				break;
			}
			case 9: {
				// ON_PAUSE is sent when resumedCount is zero. ON_STOP follows only when
				// startedCount is also zero and a pause has already been sent, which keeps pause
				// before stop.
				ProcessLifecycle lifecycle = (ProcessLifecycle) this.target;
				LifecycleRegistry registry = lifecycle.registry;
				if (lifecycle.resumedCount == 0) {
					lifecycle.pauseSent = true;
					registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
				}

				if (lifecycle.startedCount == 0 && lifecycle.pauseSent) {
					registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
					lifecycle.stopSent = true;
				}
				break;
			}
			case 10:
				((IxreDexManager) this.target).updateListening();
				break;
			case 11:
				KeyboardHelper.hide((KeyboardHelper) this.target);
				break;
			case 12: {
				final View view = (View) this.target;
				((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
				break;
			}
			case 13: {
				// Clears pendingTask first. If this view is unfocused and another text editor in
				// the window holds focus, all queued requests are dropped unprocessed.
				ImeState state = (ImeState) this.target;
				TrustedDeviceStore helper = state.helper;
				state.pendingTask = null;
				NodeArray requests = state.requests;
				View view = state.view;
				if (!view.isFocused()) {
					View focused = view.getRootView().findFocus();
					if (focused != null && focused.onCheckIsTextEditor()) {
						requests.clear();
						return;
					}
				}

				Boolean startInput = null;
				Boolean showKeyboard = null;
				Object[] items = requests.items;
				int size = requests.size;

				// Requests are folded in order. Ordinal 0 sets startInput and showKeyboard true,
				// and ordinal 1 sets both false. Ordinals 2 and 3 set showKeyboard to whether the
				// request is ShowKeyboard, unless startInput is already false. For example,
				// ordinals 1 then 2 leave both values false.
				for (int i = 0; i < size; ++i) {
					ImeRequest request = (ImeRequest) items[i];
					int ordinal = request.ordinal();
					if (ordinal != 0) {
						if (ordinal != 1) {
							if (ordinal != 2 && ordinal != 3) {
								BranchErrors.unexpectedBranch();
								return;
							}

							if (!RuntimeChecks.equal(startInput, Boolean.FALSE)) {
								showKeyboard = request == ImeRequest.ShowKeyboard;
							}
						} else {
							startInput = Boolean.FALSE;
							showKeyboard = startInput;
						}
					} else {
						startInput = Boolean.TRUE;
						showKeyboard = startInput;
					}
				}

				requests.clear();
				// A true startInput restarts input before the keyboard is shown or hidden, while a
				// false one restarts it afterwards.
				if (RuntimeChecks.equal(startInput, Boolean.TRUE)) {
					((InputMethodManager) ((LazyHolder) helper.lock).getValue()).restartInput((View) helper.prefs);
				}

				if (showKeyboard != null) {
					if (showKeyboard) {
						((KeyboardHelper) ((KeyboardHelper) helper.devices).inner).show();
					} else {
						((KeyboardHelper) ((KeyboardHelper) helper.devices).inner).hide();
					}
				}

				if (RuntimeChecks.equal(startInput, Boolean.FALSE)) {
					((InputMethodManager) ((LazyHolder) helper.lock).getValue()).restartInput((View) helper.prefs);
				}
				break;
			}
			default: {
				// Loops forever. Each turn takes one frame and tries to queue it into the codec;
				// on failure it drops that frame plus everything still waiting and may request a
				// keyframe.
				final VideoDecoder decoder = (VideoDecoder) this.target;

				while (true) {
					ThrottleGate gate = decoder.queue;
					Object next;
					synchronized (gate.lock) {
						// Blocks on the gate's lock until a frame arrives; an interrupt is
						// rethrown unchecked and ends the loop.
						while (gate.frames.isEmpty()) {
							try {
								gate.lock.wait();
							} catch (InterruptedException e) {
								throw sneakyThrow(e);
							}
						}

						next = gate.frames.removeFirst();
					}

					VideoPacket frame = (VideoPacket) next;
					queued: {
						MediaCodec codec;
						Integer index;
						ready: {
							// Without a config the frame is skipped silently. With a config but no
							// surface, needsKeyFrame is set first. Neither case drains the queue.
							synchronized (decoder.lock) {
								StreamDescription config = decoder.config;
								if (config != null) {
									if (decoder.surface != null) {
										if (decoder.codecFailed) {
											decoder.release();
										}

										// csdChanged is true when the frame carries codec-specific
										// data whose type or bytes differ from what the codec was
										// configured with.
										boolean csdChanged = !frame.csd.isEmpty() && (frame.type != decoder.codecType || !VideoDecoder.sameCsd(frame.csd, decoder.csdBuffers));
										// A non-keyframe passes this test. A keyframe passes if
										// the codec exists with unchanged csd, or if it carries
										// csd and configure succeeds. Anything else, or a missing
										// codec, or a non-keyframe while a keyframe is awaited,
										// goes to the drain step.
										if (!frame.keyFrame || decoder.codec != null && !csdChanged
												|| !frame.csd.isEmpty() && decoder.configure(frame.type, frame.csd, config)) {
											codec = decoder.codec;
											// While needsKeyFrame is true, only a keyframe is queued.
											if (codec != null && (!decoder.needsKeyFrame || frame.keyFrame)) {
												index = null;
												break ready;
											}
										}

										break queued;
									}

									decoder.needsKeyFrame = true;
								}

								continue;
							}
						}

						try {
							// Waits up to one second for a free input buffer index; a timeout or
							// an interrupt leaves index null.
							index = (Integer) decoder.pendingInputs.poll(1000L, TimeUnit.MILLISECONDS);
						} catch (InterruptedException e) {
							index = null;
						}

						synchronized (decoder.lock) {
							// The codec must still be the one captured before the wait; if it was
							// replaced meanwhile, the index is not used.
							if (index != null && decoder.codec == codec) {
								try {
									ByteBuffer inputBuffer = codec.getInputBuffer(index);
									if (inputBuffer != null) {
										inputBuffer.clear();
										byte[] csdBytes;
										// A keyframe carrying csd gets those bytes placed ahead of
										// the payload in the same input buffer.
										if (frame.keyFrame && !frame.csd.isEmpty()) {
											csdBytes = ArrayUtils.toBytes(frame.csd);
										} else {
											csdBytes = null;
										}

										int totalSize = (csdBytes != null ? csdBytes.length : 0) + frame.size;
										// The csd plus the payload must fit the buffer and the
										// offset and size must pass checkRange. Otherwise an empty
										// buffer is queued at that index and a keyframe is
										// awaited.
										if (totalSize <= inputBuffer.capacity() && ArrayUtils.checkRange(frame.offset, frame.data, frame.size)) {
											if (csdBytes != null) {
												inputBuffer.put(csdBytes);
											}

											inputBuffer.put(frame.data, frame.offset, frame.size);
											// Presentation time advances by one 60 fps frame, in microseconds.
											long presentationTime = decoder.lastPresentationTime += 16666L;
											// Records the wall-clock time in a 256-entry ring
											// keyed by frame number; for example, presentation
											// time 16666*300 maps to slot 300 & 255 = 44.
											decoder.timestamps[(int) (presentationTime / 16666L & 0xffL)] = System.nanoTime();
											int flags = frame.keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
											codec.queueInputBuffer(index, 0, totalSize, decoder.lastPresentationTime, flags);
											decoder.needsKeyFrame = false;
											continue;
										}

										Log.w("IxreDex", "frame does not fit (" + totalSize + " > " + inputBuffer.capacity() + ") or is malformed");
										codec.queueInputBuffer(index, 0, 0, decoder.lastPresentationTime, 0);
										decoder.needsKeyFrame = true;
									}
								} catch (IllegalStateException e) {
									Log.w("IxreDex", "queueInputBuffer failed", e);
									decoder.codecFailed = true;
									decoder.needsKeyFrame = true;
								}
							} else {
								if (index == null) {
									Log.w("IxreDex", "decoder input stalled");
								}

								decoder.needsKeyFrame = true;
							}
						}
					}

					// Drain step: counts this frame plus all queued ones as dropped, so 3 queued
					// gives 4. It then clears the queue and marks the gate as waiting for a
					// keyframe. A keyframe request fires only if the gate allows it and a notifier
					// is set.
					ThrottleGate drainGate = decoder.queue;
					int drained;
					boolean emit;
					synchronized (drainGate.lock) {
						RingBuffer queue = drainGate.frames;
						drained = queue.count + 1;
						queue.clear();
						drainGate.waitingForKeyFrame = true;
						emit = drainGate.shouldRequestKeyFrame();
					}

					decoder.droppedFrames.addAndGet(drained);
					if (emit) {
						TimedToggleTask notifier = decoder.keyFrameRequest;
						if (notifier != null) {
							notifier.provide();
						}
					}
				}
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
