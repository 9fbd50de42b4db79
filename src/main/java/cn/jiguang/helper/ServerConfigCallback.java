/*
 * A Callback implementation with no members of its own.
 */
package cn.jiguang.helper;

import cn.jiguang.commons.event.Callback;

final class ServerConfigCallback implements Callback {
}
