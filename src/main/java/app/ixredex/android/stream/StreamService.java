/*
 * Runs a started (not bound) foreground service that keeps a screen stream alive under an ongoing,
 * low-importance notification. onStartCommand handles one of two cases. A stop intent closes the
 * manager's active session and stops the service. Any other intent builds the notification for the
 * host named in the intent and enters the foreground with it. buildNotification registers the
 * "stream" channel and attaches a single action whose PendingIntent sends that stop intent back to
 * this same service. Version checks choose the foreground call and the extra builder steps applied
 * on newer platform levels.
 */
package app.ixredex.android.stream;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import app.ixredex.android.MainActivity;
import app.ixredex.android.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppContainer;
import unnamed.Assertions;
import unnamed.CapacityList;
import unnamed.Checks;
import unnamed.NotificationApi28;
import unnamed.NotificationApi29;
import unnamed.NotificationApi31;
import unnamed.NotificationApi36;
import unnamed.IxreDexManager;
import unnamed.ScreenSession;
import unnamed.StreamAction;
import unnamed.UriIconFactory;

public final class StreamService extends Service {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    /**
     * Builds the stream notification with the title formatted from host. A default-valued
     * Notification supplies most builder inputs. Returns null, without building, if an action icon
     * has an unknown type or a person entry is present. Calling this repeatedly is fine, because
     * registering an existing channel id updates that channel instead of adding a second one.
     */
    public final Notification buildNotification(final String host) {
        final NotificationManager nm =
                this.getSystemService(NotificationManager.class);
        // Low importance shows the notification without sound, and the badge is turned off just
        // below.
        final NotificationChannel channel =
                new NotificationChannel("stream",
                        this.getString(R.string.notification_channel),
                        NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(false);
        nm.createNotificationChannel(channel);

        // Request codes 0 and 1 keep the two PendingIntents distinct. FLAG_IMMUTABLE states the
        // mutability that newer platform levels require. FLAG_UPDATE_CURRENT refreshes a matching
        // existing intent instead of creating another.
        final PendingIntent openApp = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Firing this delivers the STOP action to onStartCommand, which ends the session and the
        // service.
        final PendingIntent stop = PendingIntent.getService(this, 1,
                new Intent(this, StreamService.class)
                        .setAction("app.ixredex.android.STOP"),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Nothing is ever added to personList or invisibleActions, and people stays empty, so the
        // person and car-extension branches further down find nothing to process.
        final ArrayList<StreamAction> actions = new ArrayList<>();
        final ArrayList<Object> personList = new ArrayList<>();
        final ArrayList<StreamAction> invisibleActions = new ArrayList<>();
        // This object only carries default field values that are read back into the builder; the
        // notification returned is a new one from builder.build().
        final Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<>();
        notification.icon = R.drawable.ic_stat_ixredex;
        // Texts are cut to at most 5120 characters
        final String titleText = this.getString(R.string.notification_title, host);
        // For example, a 6000-character title keeps its first 5120 characters, while a
        // 40-character title passes through unchanged.
        final CharSequence contentTitle = titleText != null && titleText.length() > 5120
                ? titleText.subSequence(0, 5120) : titleText;
        final String bodyText = this.getString(R.string.notification_text);
        final CharSequence contentText = bodyText != null && bodyText.length() > 5120
                ? bodyText.subSequence(0, 5120) : bodyText;
        // The ongoing flag is read back below as setOngoing, so the notification cannot be swiped
        // away while streaming. The other flags are never set here, so those builder calls receive
        // false.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // This stop action is the only entry in actions, so the loop below runs once.
        actions.add(new StreamAction(this.getString(R.string.notification_stop), stop));
        final Bundle extras = new Bundle();
        // The channel id passed here must match the channel registered above, or the notification
        // would not post on that channel.
        final Notification.Builder builder = new Notification.Builder(this, "stream");
        builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle).setContentText(contentText)
                .setContentInfo(null).setContentIntent(openApp)
                .setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null,
                        (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setNumber(0)
                .setProgress(0, 0, false);
        builder.setLargeIcon((Icon) null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        // Each action goes through the same steps: its compat icon is converted, its extras are
        // copied and tagged, then it is added as a platform action.
        for (StreamAction action : actions) {
            final IconCompat iconCompat = action.icon;
            final boolean allowGeneratedReplies = action.allowGeneratedReplies;
            final Bundle actionExtras = action.extras;
            Icon icon;
            // Convert the compat icon into a platform icon
            resolveIcon: {
                if (iconCompat != null) {
                    final int type = iconCompat.mType;
                    // Type 1 wraps a bitmap, 2 a package resource and 4 a content URI. Type 6 goes
                    // through UriIconFactory, and types 3 and 5 use toIcon().
                    switch (type) {
                        case -1:
                            icon = iconCompat.toIcon();
                            break resolveIcon;
                        case 1:
                            icon = Icon.createWithBitmap(iconCompat.getBitmap());
                            break;
                        case 2: {
                            String resPackage;
                            if (type == -1) {
                                final Object platformIcon = iconCompat.toIcon();
                                if (Build.VERSION.SDK_INT >= 28) {
                                    resPackage = NotificationApi28.getResPackage(platformIcon);
                                } else {
                                    try {
                                        resPackage = (String) platformIcon.getClass()
                                                .getMethod("getResPackage", null)
                                                .invoke(platformIcon, null);
                                    } catch (IllegalAccessException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    } catch (InvocationTargetException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    } catch (NoSuchMethodException e) {
                                        Log.e("IconCompat", "Unable to get icon package", e);
                                        resPackage = null;
                                    }
                                }
                            } else {
                                if (type != 2) {
                                    throw new IllegalStateException(
                                            "called getResPackage() on " + iconCompat);
                                }
                                // The resource package comes from mString1 when that is non-empty,
                                // otherwise from getResPackage(); the icon is then created from
                                // that package and the resource id in mInt1.
                                final String customPackage = iconCompat.mString1;
                                resPackage = customPackage != null && !TextUtils.isEmpty(customPackage)
                                        ? iconCompat.mString1
                                        : iconCompat.getResPackage();
                            }
                            icon = Icon.createWithResource(resPackage, iconCompat.mInt1);
                            break;
                        }
                        case 3:
                            icon = iconCompat.toIcon();
                            break;
                        case 4:
                            icon = Icon.createWithContentUri(iconCompat.getUri());
                            break;
                        case 5:
                            icon = iconCompat.toIcon();
                            break;
                        case 6:
                            // Below API level 30 a type-6 icon throws here. The exception is a
                            // RuntimeException, so onStartCommand catches it and stops the
                            // service.
                            if (Build.VERSION.SDK_INT < 30) {
                                throw new IllegalArgumentException(
                                        "Context is required to resolve the file uri of the icon: "
                                                + iconCompat.getUri());
                            }
                            icon = UriIconFactory.create(iconCompat.getUri());
                            break;
                        // An unrecognised type is reported through Checks.illegalArgument, and if
                        // that call returns, the whole notification is abandoned with null.
                        default:
                            Checks.illegalArgument("Unknown type");
                            return null;
                    }
                    // The tint list is applied only after a concrete icon exists, on every path
                    // except type -1.
                    final ColorStateList tintList = iconCompat.mTintList;
                    if (tintList != null) {
                        icon.setTintList(tintList);
                    }
                    // The tint mode is kept only when it differs from the default.
                    final String tintMode = iconCompat.toBundle().getString("tint_mode");
                    if (tintMode != null) {
                        icon.setTintMode(PorterDuff.Mode.valueOf(tintMode));
                    }
                } else {
                    icon = null;
                }
            }
            final Notification.Action.Builder actionBuilder =
                    new Notification.Action.Builder(icon, action.title, action.actionIntent);
            // The action's extras are copied into a new Bundle, so the keys written below go into
            // the copy and not into the action's own bundle.
            final Bundle actionBundle;
            if (actionExtras != null) {
                actionBundle = new Bundle(actionExtras);
            } else {
                actionBundle = new Bundle();
            }
            // The generated-replies setting is recorded twice, once as an extras key and once on
            // the platform builder.
            actionBundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies);
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies);
            actionBundle.putInt("android.support.action.semanticAction", 0);
            // The level helpers stack: on API level 31 the 28, 29 and 31 helpers all run, in that
            // order.
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 28) {
                NotificationApi28.applyActionApi28(actionBuilder);
            }
            if (sdk >= 29) {
                NotificationApi29.applyActionApi29(actionBuilder);
            }
            if (sdk >= 31) {
                NotificationApi31.applyActionApi31(actionBuilder);
            }
            actionBundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface);
            actionBuilder.addExtras(actionBundle);
            builder.addAction(actionBuilder.build());
        }
        builder.setShowWhen(true);
        builder.setLocalOnly(false);
        builder.setGroup(null).setSortKey(null).setGroupSummary(false);
        // The "service" category marks this as a notification for a running background service.
        builder.setCategory("service");
        builder.setColor(0);
        builder.setVisibility(0);
        builder.setPublicVersion(null);
        builder.setSound(notification.sound, notification.audioAttributes);
        // Below API level 28, person entries would be merged ahead of the plain people strings.
        // With personList empty the iterator check is skipped, and merged ends up holding just the
        // contents of people.
        if (Build.VERSION.SDK_INT < 28) {
            final ArrayList<Object> personNames = new ArrayList<>(personList.size());
            final Iterator<Object> iterator = personList.iterator();
            // Any person entry fails the assertion and returns null, so no notification is built.
            if (iterator.hasNext()) {
                iterator.next().getClass();
                Assertions.fail();
                return null;
            }
            final CapacityList merged = new CapacityList(people.size() + personNames.size());
            merged.addAll(personNames);
            merged.addAll(people);
            people = new ArrayList<>(merged);
        }
        if (!people.isEmpty()) {
            for (String person : people) {
                builder.addPerson(person);
            }
        }
        // With no invisible actions the extras stay null, and setExtras(null) adds nothing.
        final Bundle bundle;
        if (invisibleActions.size() > 0) {
            bundle = new Bundle();
            Bundle carExtensions = bundle.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            final Bundle carExtensionsCopy = new Bundle(carExtensions);
            final Bundle actionsBundle = new Bundle();
            // Each invisible action is stored under its index as a string key; two actions, for
            // example, become keys "0" and "1".
            for (int index = 0; index < invisibleActions.size(); index++) {
                final String key = Integer.toString(index);
                final StreamAction invisibleAction = invisibleActions.get(index);
                final Bundle actionBundle = new Bundle();
                final IconCompat actionIcon = invisibleAction.icon;
                final Bundle invisibleExtras = invisibleAction.extras;
                // An action without an icon records resource id 0.
                actionBundle.putInt("icon", actionIcon != null ? actionIcon.getResId() : 0);
                actionBundle.putCharSequence("title", invisibleAction.title);
                actionBundle.putParcelable("actionIntent", invisibleAction.actionIntent);
                final Bundle extrasCopy;
                if (invisibleExtras != null) {
                    extrasCopy = new Bundle(invisibleExtras);
                } else {
                    extrasCopy = new Bundle();
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies",
                        invisibleAction.allowGeneratedReplies);
                actionBundle.putBundle("extras", extrasCopy);
                actionBundle.putParcelableArray("remoteInputs", null);
                actionBundle.putBoolean("showsUserInterface", invisibleAction.showsUserInterface);
                actionBundle.putInt("semanticAction", 0);
                actionsBundle.putBundle(key, actionBundle);
            }
            // The same actions bundle goes into two car-extension bundles: the one stored in
            // bundle, which goes to the builder, and the copy stored in the local extras.
            carExtensions.putBundle("invisible_actions", actionsBundle);
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle);
            bundle.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        } else {
            bundle = null;
        }
        builder.setExtras(bundle);
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(0);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(0);
        // The literal is never empty, so this always runs and clears sound, defaults, lights and
        // vibration on the builder. With channels, alerting is governed by the "stream" channel
        // instead.
        if (!TextUtils.isEmpty("stream")) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        // From API level 28 the same rule holds: a person entry makes the method return null.
        if (Build.VERSION.SDK_INT >= 28) {
            final Iterator<Object> iterator = personList.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                Assertions.fail();
                return null;
            }
        }
        // Newer-level builder helpers run in ascending order, each only at or above its level.
        if (Build.VERSION.SDK_INT >= 29) {
            NotificationApi29.applyBuilderExtensions(builder);
            NotificationApi29.applyBuilderFlags(builder);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            NotificationApi31.applyBuilderApi31(builder);
        }
        if (Build.VERSION.SDK_INT >= 36) {
            NotificationApi36.applyBuilderApi36(builder);
        }
        return builder.build();
    }

    /**
     * Returning null makes the service start-only; clients cannot bind to it.
     */
    @Override
    public final IBinder onBind(final Intent intent) {
        return null;
    }

    /**
     * Stops or starts the stream service depending on the intent's action. START_NOT_STICKY is
     * returned in every case, so the system does not recreate the service after killing it.
     */
    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        int serviceType = 0;
        // A null intent gives a null action, which does not match STOP and leads to the start
        // path.
        if (Checks.equal((intent != null) ? intent.getAction() : null,
                "app.ixredex.android.STOP")) {
            final IxreDexManager manager = AppContainer.of(this).ixreDexManager;
            ScreenSession session;
            // The active connection is read under the manager's lock, and close runs after the
            // lock is released. If no session is active, only the service stops.
            synchronized (manager.lock) {
                session = manager.activeConnection;
            }
            if (session != null) {
                // The text passed here is the close reason; the two flags are handed on to
                // ScreenSession.close as they are.
                session.close("Arr\u00eat\u00e9 sur la tablette", true, false);
            }
            this.stopSelf();
            return START_NOT_STICKY;
        }
        String host;
        // A missing intent or host extra falls back to "Mac" for the notification title.
        if (intent == null || (host = intent.getStringExtra("host")) == null) {
            host = "Mac";
        }
        try {
            final Notification notification = this.buildNotification(host);
            // The connected-device foreground type is only set from API level 29; below that
            // serviceType stays 0.
            if (Build.VERSION.SDK_INT >= 29) {
                serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE;
            }
            // API level 34 and later use one helper, 29 to 33 another, and earlier levels call
            // startForeground with notification id 1.
            if (Build.VERSION.SDK_INT >= 34) {
                NotificationApi29.startForegroundApi34(this, notification, serviceType);
            } else if (Build.VERSION.SDK_INT >= 29) {
                NotificationApi29.startForegroundApi29(this, notification, serviceType);
            } else {
                this.startForeground(1, notification);
            }
        }
        catch (RuntimeException exception) {
            // Any RuntimeException, whether refused foreground entry or a failure while building,
            // is logged and the service stops itself instead of running in the background.
            Log.w("IxreDex", "cannot enter the foreground", exception);
            this.stopSelf();
        }
        return START_NOT_STICKY;
    }
}
