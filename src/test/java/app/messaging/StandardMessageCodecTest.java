/*
 * Checks that a pickImages message sent to the channel that PigeonChannels sets up reaches the
 * ImagePickerApi as a list, and that wrapping that list as PigeonCodec value 128 followed by two
 * nulls encodes back to the same bytes.
 */
package app.messaging;

import io.flutter.plugins.imagepicker.*;
import java.nio.ByteBuffer;
import java.util.*;
import org.junit.*;

public class StandardMessageCodecTest {
    @Test
    public void paddedClassValueReachesPickImages() {
        byte[] bytes = {12, 3, -128, 12, 3, 6, 0, 0, 0, 0, 0, 0, 0, 0, 4, 64, 7, 1, 'a', 10, 1, 0, 0, 0,
            1, 1, 0, 0, 0, 0, 0, 0, 0, 0};
        List<?>[] fields = {null};
        io.flutter.plugin.common.BinaryMessenger messenger = new io.flutter.plugin.common.BinaryMessenger();
        // The proxy answers every API method by storing its first argument.
        app.bridge.PigeonChannels.setUpImagePicker(messenger, (ImagePickerApi) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {ImagePickerApi.class}, (proxy, method, a) -> fields[0] = (List<?>) a[0]));
        messenger.send("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", ByteBuffer.wrap(bytes), null);
        Assert.assertEquals(ByteBuffer.wrap(bytes), PigeonCodec.INSTANCE.encodeMessage(Arrays.asList(new PigeonCodec.Value(128, fields[0]), null, null)));
    }
}
