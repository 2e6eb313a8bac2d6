// Stand-in for RongCloud's image message (io.rong.message), part of a chat host that cannot be had here.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
