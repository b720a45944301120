/*
 * Copies one source's reading of a document field into an output JSON object, plus that source's
 * cross-check results against the other three sources, all taken from the field's "Matrix" array.
 * computeStatus then folds the validity and every comparison value of each mapped field into one
 * overall status through DocReaderStatusVerifier, starting from 2. The four fill methods share one
 * index layout: entries 0 to 3 hold the validity of MRZ, RFID, visual and barcode, and entries 4
 * to 9 hold pairwise comparisons, each read by both sources of its pair.
 */
package docreader.parse;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.internal.parser.DocReaderStatusVerifier;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Source type codes: 3 = MRZ, 17 = visual, 18 = barcode, 102 = RFID
public final class FieldMapper
{
	/**
	 * Any missing key or too-short Matrix throws; the exception is logged and regulaFieldData
	 * keeps whatever was put before the failure.
	 */
	public static void fillVisualComparison(JSONObject rfieldData, JSONObject regulaFieldData) {
		try
		{
			JSONArray matrix = rfieldData.getJSONArray("Matrix");
			String field     = rfieldData.getString("Field_Visual");
			regulaFieldData.put("value", field == null || field.isEmpty() ? "" : field);
			// opt returns null when index 2 is absent, and org.json's put with a null value
			// removes "validity" rather than failing.
			regulaFieldData.put("validity", matrix.opt(2));
			regulaFieldData.put("sourceType", 17);
			JSONObject comparison = new JSONObject();
			// The comparison keys are the other sources' type codes as strings; visual against MRZ
			// reads index 5, the same entry fillMrzComparison reads for key "17".
			comparison.put(String.valueOf(3), matrix.get(5));
			comparison.put(String.valueOf(18), matrix.get(8));
			comparison.put(String.valueOf(102), matrix.get(7));
			regulaFieldData.put("comparison", comparison);
		} catch (Exception e)
		{
			RegulaLog.d(e);
		}
	}

	public static void fillMrzComparison(JSONObject rfieldData, JSONObject regulaFieldData) {
		try
		{
			JSONArray matrix = rfieldData.getJSONArray("Matrix");
			String field     = rfieldData.getString("Field_MRZ");
			regulaFieldData.put("value", field == null || field.isEmpty() ? "" : field);
			// Unlike the other three methods, get is used here, so a Matrix without index 0 throws
			// and the output stops after "value".
			regulaFieldData.put("validity", matrix.get(0));
			regulaFieldData.put("sourceType", 3);
			JSONObject comparison = new JSONObject();
			comparison.put(String.valueOf(17), matrix.get(5));
			comparison.put(String.valueOf(18), matrix.get(6));
			comparison.put(String.valueOf(102), matrix.get(4));
			regulaFieldData.put("comparison", comparison);
		} catch (Exception e)
		{
			RegulaLog.d(e);
		}
	}

	public static void fillBarcodeComparison(JSONObject rfieldData, JSONObject regulaFieldData) {
		try
		{
			JSONArray matrix = rfieldData.getJSONArray("Matrix");
			String field     = rfieldData.getString("Field_Barcode");
			regulaFieldData.put("value", field == null || field.isEmpty() ? "" : field);
			regulaFieldData.put("validity", matrix.opt(3));
			regulaFieldData.put("sourceType", 18);
			JSONObject comparison = new JSONObject();
			// Index 6 is the MRZ–barcode pair, shared with fillMrzComparison's key "18"; index 9
			// is the barcode–RFID pair, shared with fillRfidComparison.
			comparison.put(String.valueOf(3), matrix.get(6));
			comparison.put(String.valueOf(17), matrix.get(8));
			comparison.put(String.valueOf(102), matrix.get(9));
			regulaFieldData.put("comparison", comparison);
		} catch (Exception e)
		{
			RegulaLog.d(e);
		}
	}

	public static void fillRfidComparison(JSONObject rfieldData, JSONObject regulaFieldData) {
		try
		{
			JSONArray matrix = rfieldData.getJSONArray("Matrix");
			String field     = rfieldData.getString("Field_RFID");
			regulaFieldData.put("value", field == null || field.isEmpty() ? "" : field);
			regulaFieldData.put("validity", matrix.opt(1));
			regulaFieldData.put("sourceType", 102);
			JSONObject comparison = new JSONObject();
			// Index 4 is the MRZ–RFID pair, read as key "102" by fillMrzComparison.
			comparison.put(String.valueOf(3), matrix.get(4));
			comparison.put(String.valueOf(17), matrix.get(7));
			comparison.put(String.valueOf(18), matrix.get(9));
			regulaFieldData.put("comparison", comparison);
		} catch (Exception e)
		{
			RegulaLog.d(e);
		}
	}

	// Combines the validity and comparison statuses of all fields; stops once a status is 0
	public static int computeStatus(JSONObject jsonResult) {
		// An empty "values" array, or one whose fields all lack validity or comparison, returns
		// this starting 2 unchanged.
		int status = 2;
		try
		{
			// A missing "values" key or a non-object element throws JSONException, which is logged
			// and ends the loop with the status reached so far.
			JSONArray docFields = jsonResult.getJSONArray("values");
			for (int i = 0; i < docFields.length(); i++)
			{
				JSONObject docField             = docFields.getJSONObject(i);
				if (docField != null && docField.has("validity") && docField.has("comparison"))
				{
					// optInt turns a non-numeric validity into 0 before it is combined.
					int validity                    = docField.optInt("validity");
					JSONObject comparison          = docField.optJSONObject("comparison");
					status                          = DocReaderStatusVerifier.verifyFieldStatus(status, validity);

					if (status == 0) break;
					if (comparison != null)
					{
						Iterator<String> keys = comparison.keys();
						while (keys.hasNext())
						{
							String key      = keys.next();
							// Comparison keys are visited in the JSON object's iteration order,
							// and each value is combined into the running status one at a time.
							int compareval  = comparison.optInt(key);
							status          = DocReaderStatusVerifier.verifyFieldStatus(status, compareval);
							if (0 == status) break;
						}
					}
				}
			}

		} catch (JSONException e)
		{
			RegulaLog.d(e);
		}

		return status;
	}
}
