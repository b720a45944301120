/*
 * Builds a container record from a JSON object, keeping only its result type, and returns null
 * instead of throwing when reading fails.
 */
package docreader.parse;

import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;

import org.json.JSONObject;

public final class ContainerInfo
{
	public int resultType;

	@Nullable
	public static ContainerInfo fromJson(JSONObject data) {
		try
		{
			ContainerInfo containerInfo = new ContainerInfo();
			// "light" and "page_idx" are read but not kept
			containerInfo.resultType   = data.optInt("result_type"); int light      = data.optInt("light");
			int pageIdx     = data.optInt("page_idx");
			return containerInfo;
		} catch (Exception e)
		{
			RegulaLog.d(e);
			// Callers must handle null, which also results when data itself is null.
			return null;
		}
	}
}
