// Stand-in for the JPush SDK (cn.jpush.*): the SDK is not served here and its push service cannot be
// reached, so calls do nothing and no push arrives. The action/extra names are the SDK's documented values.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
