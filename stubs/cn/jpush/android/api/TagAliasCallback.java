// Stand-in for JPush's alias callback (cn.jpush.android.api), part of a push host that cannot be had here.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
