/*
 * Registers Flutter message channels that connect Dart calls to three plugin APIs (image picking,
 * shared preferences and path lookup), and bundles small result, reply and string helpers. Each
 * setUp method takes a binary messenger and an API object and builds one channel per named call
 * with that plugin's shared codec. On each channel it installs a handler bound to the API, or
 * clears the handler when the API is null, so calling a setUp method again with null detaches the
 * plugin from the channels it registered. The callback helpers wrap a value or an error in a boxed
 * Kotlin Result before passing it on. The remaining helpers are stateless string builders.
 */
package app.bridge;

import app.flags.Reply;
import app.flags.TaskQueue;
import app.functions.Function1;
import io.flutter.plugins.webviewflutter.AndroidWebKitError;

import java.util.ArrayList;
import java.util.Iterator;


/**
 * Holds only static members, and being abstract it cannot be instantiated directly.
 */
public abstract class PigeonChannels {
   /**
    * Joins the three strings in order, so ("a", "b", "c") gives "abc". A null first argument
    * throws NullPointerException from the StringBuilder constructor, while a null second or third
    * argument is appended as the text "null".
    */
   public static String concat(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   /**
    * Turns the error into a failed Kotlin Result through createFailure, boxes it and hands it to
    * the callback, so the callback gets the failure as a value and nothing is thrown here.
    */
   public static void invokeFailure(AndroidWebKitError error, Function1 callback) {
      callback.invoke(Result.box_impl(Result.constructor_impl(kotlin.ResultKt.createFailure(error))));
   }

   /**
    * Registers the four image picker channels. pickImages, pickVideos and retrieveLostResults
    * share the one background task queue made at the start, while pickMedia is built without one.
    */
   public static void setUpImagePicker(io.flutter.plugin.common.BinaryMessenger messenger, io.flutter.plugins.imagepicker.ImagePickerApi api) {
      // Created once and reused for three of the four channels below.
      TaskQueue taskQueue = messenger.makeBackgroundTaskQueue();
      io.flutter.plugins.imagepicker.PigeonCodec codec = io.flutter.plugins.imagepicker.PigeonCodec.INSTANCE;
      io.flutter.plugin.common.BasicMessageChannel channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", codec, taskQueue
      );
      // With a null API the handler is set to null, which removes any handler registered earlier
      // under this channel name, so the same method both attaches and detaches.
      if (api != null) {
         // The index 0 to 3 given to each handler follows the registration order here and is the
         // only argument that differs between the four handlers.
         channel.setMessageHandler(new io.flutter.plugins.imagepicker.ImagePickerMessageHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickVideos", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.imagepicker.ImagePickerMessageHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      // Built with a null task queue, so this channel's messages are not routed through the
      // background queue shared by the other image picker channels.
      channel = new io.flutter.plugin.common.BasicMessageChannel(messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", codec, null);
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.imagepicker.ImagePickerMessageHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.image_picker_android.ImagePickerApi.retrieveLostResults", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.imagepicker.ImagePickerMessageHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }
   }

   /**
    * Registers nine channels, from remove to getAll, all with the same codec and the same
    * background task queue, giving their handlers indices 0 through 8 in registration order.
    */
   public static void setUpSharedPreferences(io.flutter.plugin.common.BinaryMessenger messenger, io.flutter.plugins.sharedpreferences.SharedPreferencesApi api) {
      TaskQueue taskQueue = messenger.makeBackgroundTaskQueue();
      io.flutter.plugins.sharedpreferences.PigeonCodec codec = io.flutter.plugins.sharedpreferences.PigeonCodec.INSTANCE;
      io.flutter.plugin.common.BasicMessageChannel channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 4));
      } else {
         channel.setMessageHandler(null);
      }

      // The encoded and the deprecated string list setters are separate channels with indices 5
      // and 6, so each needs its own registration.
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 5));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 6));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 7));
      } else {
         channel.setMessageHandler(null);
      }

      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.sharedpreferences.SharedPreferencesMessageHandler(api, 8));
      } else {
         channel.setMessageHandler(null);
      }
   }

   /**
    * Registers seven path lookup channels with handler indices 0 to 6, reusing the one codec
    * instance fetched at the start for all of them.
    */
   public static void setUpPathProvider(io.flutter.plugin.common.BinaryMessenger messenger, io.flutter.plugins.pathprovider.PathProviderApi api) {
      // Every path provider channel gets its own task queue.
      TaskQueue taskQueue = messenger.makeBackgroundTaskQueue();
      io.flutter.plugins.pathprovider.PigeonCodec codec = io.flutter.plugins.pathprovider.PigeonCodec.INSTANCE;
      io.flutter.plugin.common.BasicMessageChannel channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger,
         "dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath",
         codec,
         taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 0));
      } else {
         channel.setMessageHandler(null);
      }

      // Reassigning taskQueue here keeps this channel off the queue used by the previous one;
      // without this line the two channels would share a queue.
      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 1));
      } else {
         channel.setMessageHandler(null);
      }

      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 2));
      } else {
         channel.setMessageHandler(null);
      }

      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 3));
      } else {
         channel.setMessageHandler(null);
      }

      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 4));
      } else {
         channel.setMessageHandler(null);
      }

      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger, "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", codec, taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 5));
      } else {
         channel.setMessageHandler(null);
      }

      taskQueue = messenger.makeBackgroundTaskQueue();
      channel = new io.flutter.plugin.common.BasicMessageChannel(
         messenger,
         "dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths",
         codec,
         taskQueue
      );
      if (api != null) {
         channel.setMessageHandler(new io.flutter.plugins.pathprovider.PathProviderMessageHandler(api, 6));
      } else {
         channel.setMessageHandler(null);
      }
   }

   /**
    * Shifts value relative to origin, scales the difference and adds offset: value 5, origin 2,
    * scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
    */
   public static float scaleDifference(float value, float origin, float scale, float offset) {
      return (value - origin) * scale + offset;
   }

   // The flag is not used; the list goes to the reply when there is one.
   public static void sendReply(ArrayList result, boolean flag, Reply reply) {
      // With no reply object the method returns without using the list.
      if (reply == null) {
         return;
      }

      reply.onResult(result);
   }

   /**
    * Follows the same path as invokeFailure, but first turns the message into a throwable through
    * a helper, so callers pass only a string.
    */
   public static void invokeFailureWithMessage(String message, Function1 callback) {
      callback.invoke(Result.box_impl(Result.constructor_impl(kotlin.ResultKt.createFailure(com.bumptech.glide.OooOO0_2.createError(message)))));
   }

   /**
    * Passes Unit as a successful Result, boxed the same way as the failure helpers, so the
    * callback sees one wrapper type for both outcomes.
    */
   public static void invokeSuccess(kotlin.Unit value, Function1 callback) {
      callback.invoke(Result.box_impl(Result.constructor_impl(value)));
   }

   /**
    * Two-part form of concat, so ("ab", "cd") gives "abcd". A null first argument throws, while a
    * null second argument appends "null".
    */
   public static String join(String first, String second) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * Starts from an empty builder and appends, so a null text becomes the four characters "null"
    * instead of throwing as the String constructor would.
    */
   public static StringBuilder builderOf(String text) {
      return new StringBuilder().append(text);
   }

   /**
    * Mutates the caller's builder, so the two strings stay appended after the return: a builder
    * holding "x" with ("a", "b") returns "xab" and then still holds "xab".
    */
   public static String appendAndBuild(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   // Reads the next element only for its null check and hands back an exception for the caller to throw.
   public static ClassCastException castExceptionForNext(Iterator iterator) {
      // Consumes one element, so the iterator has advanced once when this returns. An empty
      // iterator throws NoSuchElementException here instead of yielding the returned exception.
      iterator.next().getClass();
      return new ClassCastException();
   }

   /**
    * Returns quietly only for null; any non-null object, of whatever type, throws
    * ClassCastException.
    */
   public static void throwIfNotNull(Object value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }

   /**
    * Places the number between the two strings: (7, "a=", ";") gives "a=7;".
    */
   public static String wrapInt(int value, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Uses plain string concatenation, so a null on either side shows as "null" rather than
    * throwing, unlike the helpers that start from the StringBuilder constructor.
    */
   public static String plus(String first, String second) {
      return first + second;
   }

   /**
    * Appends the decimal number after the prefix: (42, "n=") gives "n=42".
    */
   public static String appendInt(int value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      return builder.toString();
   }

   /**
    * Long counterpart of appendInt; a value beyond int range keeps all its digits, so (5000000000,
    * "t=") gives "t=5000000000".
    */
   public static String appendLong(long value, String prefix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      return builder.toString();
   }

   /**
    * The value is appended through its toString(), and a null value appears as "null".
    */
   public static String wrapObject(String prefix, androidx.fragment.app.o000000_2 value, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Builds prefix, first, separator, second, with nothing after the second number: (3, 4, "(", ",
    * ") gives "(3, 4".
    */
   public static String joinInts(int first, int second, String prefix, String separator) {
      StringBuilder builder = new StringBuilder(prefix);

      builder.append(first);

      builder.append(separator);

      builder.append(second);

      return builder.toString();
   }

   /**
    * Produces the same text as wrapInt but returns the builder unfinished, so the caller can keep
    * appending before calling toString().
    */
   public static StringBuilder intBuilder(int value, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder(prefix);
      builder.append(value);
      builder.append(suffix);
      return builder;
   }

   /**
    * Builder-returning counterpart of concat, with the same null rules.
    */
   public static StringBuilder joinedBuilder(String first, String second, String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder;
   }
}
