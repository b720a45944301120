/*
 * Turns the JSON text produced by the core processing step into result objects, and into maps that
 * tell the caller what to do next. parseCoreResults checks the text and derives an action code
 * from the processing status and light types. It then hands the parsed JSON to parseRawResults,
 * which walks the container list twice: first it gathers text fields from three source types, then
 * it dispatches each container by result type into the results object and merges verified field
 * maps into the gathered fields. Those fields are then grouped by field type and LCID into the
 * text result, which gets an overall status. getEncryptedContainers filters the container list by
 * type, and parseTccParamsResults maps a command reply to an action or an error.
 */
package com.ralnevio.documentreader.api.internal.parser;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevio.core.utils.RegulaLog;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.results.DocumentReaderBarcodeResult;
import com.ralnevio.documentreader.api.results.DocumentReaderDocumentType;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderResultsStatus;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.ElementPosition;
import com.ralnevio.documentreader.api.results.ImageQualityGroup;
import com.ralnevio.documentreader.api.results.VDSNCData;
import com.ralnevio.documentreader.api.results.authenticity.DocumentReaderAuthenticityResult;
import com.ralnevio.documentreader.api.results.rfid.RFIDSessionData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import docreader.parse.ContainerInfo;
import docreader.parse.FieldMapper;

/**
 * Holds only static parsing helpers; its one field is a constant key.
 */
public final class DocReaderResultsJsonParser {
	/**
	 * Reply key that parseCoreResults tests for the value 5 and that parseTccParamsResults reads
	 * as its result action.
	 */
	private static final String key = "processCommandRes";

	/**
	 * Returns a map whose "action" entry is always set. It also holds either "error" (empty input,
	 * invalid JSON, or a processCommandRes of 5) or "docReaderResults" (the parsed results with
	 * the raw string attached).
	 */
	@SuppressLint("SwitchIntDef")
	@NonNull
	public static Map<String, Object> parseCoreResults(@NonNull String stringResults) {
		RegulaLog.d("Start parse core results");

		Map<String, Object> coreResult = new HashMap<>();

		// Empty input stops here with action 1 and an error, before any JSON work.
		if (stringResults == null || stringResults.isEmpty()) {
			coreResult.put("error", new DocumentReaderException("No result"));
			coreResult.put("action", 1);

			RegulaLog.d("Result is null or empty");

			return coreResult;
		}

		JSONObject jsonResult;

		try {
			jsonResult = new JSONObject(stringResults);
		} catch (JSONException e) {
			RegulaLog.d(e);

			// Unparsable text yields action 3, with the JSONException wrapped as the error.
			coreResult.put("action", 3);
			coreResult.put("error", new DocumentReaderException(e));

			RegulaLog.e("Error during convert raw results to json: " + e.getMessage());

			return coreResult;
		}

		// optInt gives 0 when the key is absent, so only an explicit 5 takes the license failure
		// path.
		if(jsonResult.optInt(key) == 5){
			coreResult.put("error", new DocumentReaderException("Something went wrong with online license processing"));
			coreResult.put("action", 3);
			RegulaLog.e("Bad license from core response");
			return coreResult;
		}

		int status = jsonResult.optInt("ProcessingFinished");

		// Status 1 keeps the default action 1, and status 2 maps to 10. Any other status,
		// including 0 when the key is missing, becomes the action itself unless the light types
		// override it. Example: status 4 with lightType [6, 128] and the UV torch option on gives
		// 6, while status 4 with [6, 67108870] gives 7.
		int action = 1;

		switch (status) {
			case 1:
				break;
			case 2:
				action = 10;
				break;
			default:
				action = status;

				JSONArray lightTypes = jsonResult.optJSONArray("lightType");

				boolean uv = false, visible = false, morePages = false;

				if (lightTypes != null) {
					for (int i = 0; i < lightTypes.length(); i++) {
						int lightType = lightTypes.optInt(i);

						// The UV flag takes the current process parameters' uvTorchEnabled value
						// instead of true, so a 128 entry counts only when the torch option is on.
						if (lightType == 128)
							uv = DocumentReader.Instance().processParams().uvTorchEnabled;
						else if (lightType == 6)
							visible = true;
						else if (lightType == 67108870) {
							// Scanning stops at this value, so entries after it are not inspected.
							morePages = true;
							break;
						}
					}
				}
				// A light type of 67108870 takes precedence over the UV and white light combination
				if (morePages) action = 7;
				else if (uv && visible) action = 6;
				break;
		}

		// The already parsed object is reused instead of parsing the string again, and results are
		// built whatever action was chosen.
		DocumentReaderResults results = parseRawResults(jsonResult);

		// The original text is kept on the results so callers can read the unparsed reply.
		results.rawResult = stringResults;

		coreResult.put("action", action);
		coreResult.put("docReaderResults", results);

		RegulaLog.d("Finished parsing core results");

		return coreResult;
	}

	/**
	 * Scalar fields are read first, with 0 as the default. If ContainerList or its List is
	 * missing, the results carry only those scalars and no container data.
	 */
	@NonNull
	public static DocumentReaderResults parseRawResults(JSONObject jsonResult) {
		RegulaLog.d("Start parse raw results");

		long startParsingTime = System.currentTimeMillis();

		DocumentReaderResults results = new DocumentReaderResults();

		int processingFinishedStatus = jsonResult.optInt("ProcessingFinished");

		RegulaLog.d("Process: Completed from JSON = " + processingFinishedStatus);

		// ppmIn is assigned only when present, keeping the object's own default otherwise; the
		// fields below fall back to 0 instead.
		if (jsonResult.has("ppmIn")) {
			results.ppmIn = jsonResult.optInt("ppmIn", 0);
		}

		results.processingFinishedStatus = processingFinishedStatus;
		results.hologramTiltType = jsonResult.optInt("hologramTiltType", 0);
		results.chipPage = jsonResult.optInt("ChipPage", 0);
		results.elapsedTime = jsonResult.optInt("elapsedTime", 0);
		results.elapsedTimeRFID = jsonResult.optInt("elapsedTimeRFID", 0);
		results.morePagesAvailable = jsonResult.optInt("morePagesAvailable");
		results.rfidResult = jsonResult.optInt("resultRfid");
		// Only a resolutionType of exactly 1 counts as high resolution; a missing key or any other
		// value gives false.
		results.highResolution = jsonResult.optInt("resolutionType") == 1;

		JSONObject containerList = jsonResult.optJSONObject("ContainerList");

		if (containerList == null) {
			RegulaLog.e("ContainerList is null");
			return results;
		}

		JSONArray list = containerList.optJSONArray("List");

		if (list == null) {
			RegulaLog.e("ContainerList doesn't have any List element");
			return results;
		}

		// Shared by the steps below. The first pass adds one entry per text field. The
		// verified-field-map case in the second pass writes comparisons into those entries and
		// appends new ones. The final grouping reads them all.
		JSONArray highLidContainers = new JSONArray();

		// Collect the text fields of the containers that carry DocVisualExtendedInfo
		for (int i = 0; i < list.length(); i++) {
			JSONObject containerJson = list.optJSONObject(i);

			if (containerJson == null) continue;

			ContainerInfo containerInfo = ContainerInfo.fromJson(containerJson);

			if (containerInfo == null) continue;

			// This pass must finish before the dispatch pass, because the field-map case there
			// matches against every collected entry, wherever its container sits in the list.
			switch (containerInfo.resultType) {
				case 3:
				case 17:
				case 18:
					if (!containerJson.has("DocVisualExtendedInfo")) break;

					JSONObject docExtendedInfo = containerJson.optJSONObject("DocVisualExtendedInfo");

					if (!docExtendedInfo.has("pArrayFields")) break;

					// The container's page index is stamped on each entry built from its fields.
					int pageIdx = containerJson.optInt("page_idx");

					JSONArray pArrayFields = docExtendedInfo.optJSONArray("pArrayFields");

					for (int j = 0; j < pArrayFields.length(); j++) {
						JSONObject field = pArrayFields.optJSONObject(j);

						if (field == null) continue;

						int fieldType = field.optInt("wFieldType");
						int lcid = field.optInt("wLCID");

						try {
							JSONObject highLidModel = new JSONObject();

							highLidModel.put("page_idx", pageIdx);
							highLidModel.put("sourceType", containerInfo.resultType);
							highLidModel.put("fieldType", fieldType);
							highLidModel.put("lcid", lcid);
							// originalValue and value both start from the same Buf_Text.
							highLidModel.put("originalValue", field.opt("Buf_Text"));
							highLidModel.put("boundRect", field.opt("FieldRect"));
							highLidModel.put("validity", field.opt("Validity"));
							highLidModel.put("value", field.opt("Buf_Text"));

							// Confidence is the lowest SymbolProbability among the first
							// candidates of each recognised string, starting from 100. Example:
							// two strings whose first candidates score 95 and 80 give 80. A field
							// with no StringsResult gives 0, while strings without candidates
							// leave it at 100.
							int textSymbolProbability = 100;

							JSONArray stringsResult = field.optJSONArray("StringsResult");

							if (stringsResult != null && stringsResult.length() > 0) {
								JSONObject stringsResultJson = stringsResult.optJSONObject(0);

								if (stringsResultJson != null) {
									JSONArray jsonArray = stringsResultJson.optJSONArray("StringResult");

									if (jsonArray != null) {
										for (int k = 0; k < jsonArray.length(); k++) {
											JSONObject string = jsonArray.optJSONObject(k);

											if (string == null) continue;

											JSONArray listOfCandidates = string.optJSONArray("ListOfCandidates");

											if (listOfCandidates == null || listOfCandidates.length() <= 0)
												continue;

											// The bound is 1 whenever the list is non-empty, which
											// the check above guarantees, so only the first
											// candidate is read.
											for (int l = 0; l < (listOfCandidates.length() >= 1 ? 1 : listOfCandidates.length()); l++) {
												JSONObject candidate = listOfCandidates.optJSONObject(l);

												int symbolProbability = candidate.optInt("SymbolProbability");

												if (textSymbolProbability > symbolProbability) {
													textSymbolProbability = symbolProbability;
												}
											}
										}
									}
								}
							} else {
								textSymbolProbability = 0;
							}

							highLidModel.put("symbolProbability", textSymbolProbability);

							highLidContainers.put(highLidModel);

						} catch (JSONException e) {
							// A put failure drops only this field; the rest of the container is
							// still processed.
							RegulaLog.d(e);
						}
					}
					break;
			}
		}

		RegulaLog.d("Process: Iterating Container List, count: " + list.length());

		for (int i = 0; i < list.length(); i++) {
			JSONObject containerJson = list.optJSONObject(i);

			if (containerJson == null || containerJson.length() == 0) continue;

			ContainerInfo containerInfo = ContainerInfo.fromJson(containerJson);

			if (containerInfo == null) continue;

			// Containers are dispatched by result type, and unlisted types are ignored. Several
			// cases copy the container's page_idx into the nested object when it has none, so the
			// item parsers see the page.
			switch (containerInfo.resultType) {
				case 9:
					DocumentReaderDocumentType documentType = null;

					try {
						JSONObject documentTypeJson = containerJson.optJSONObject("OneCandidate");

						if (documentTypeJson != null && !documentTypeJson.has("page_idx")) {
							documentTypeJson.put("page_idx", containerJson.optInt("page_idx"));
						}

						// An entry is appended for every type-9 container; it stays null when
						// parsing throws.
						documentType = DocumentReaderDocumentType.fromJson(documentTypeJson);
					} catch (Exception e) {
						RegulaLog.d(e);
					}

					results.documentType.add(documentType);
					break;
				case 20:
					// Authenticity checks from all type-20 containers are merged into one result,
					// created on first use.
					if (results.authenticityResult == null) {
						results.authenticityResult = new DocumentReaderAuthenticityResult();
					}

					JSONObject authenticityJson = containerJson.optJSONObject("AuthenticityCheckList");

					if (authenticityJson != null && !authenticityJson.has("page_idx")) {
						try {
							authenticityJson.put("page_idx", containerJson.optInt("page_idx"));
						} catch (JSONException e) {
							RegulaLog.e(e);
						}
					}

					DocumentReaderAuthenticityResult authenticityResult = DocumentReaderAuthenticityResult.fromJson(authenticityJson);

					if (authenticityResult != null) {
						results.authenticityResult.checks.addAll(authenticityResult.checks);
					}
					break;
				case 37:
					List<DocumentReaderGraphicField> graphicFields = null;

					if (containerJson.has("Images")) {
						JSONObject imagesJson = containerJson.optJSONObject("Images");

						if (imagesJson != null) {
							JSONArray fieldListJson = imagesJson.optJSONArray("fieldList");

							if (fieldListJson != null) {
								for (int j = 0; j < fieldListJson.length(); j++) {
									JSONObject o = fieldListJson.optJSONObject(j);

									if (o == null) continue;

									try {
										// Each image field gets the container's page index before
										// the graphic result is parsed from the same object.
										if (!o.has("page_idx")) {
											o.put("page_idx", containerJson.optInt("page_idx"));
										}
									} catch (JSONException e) {
										RegulaLog.e(e);
									}
								}
							}

							DocumentReaderGraphicResult graphicResult = DocumentReaderGraphicResult.fromJson(imagesJson);

							if (graphicResult != null) {
								graphicFields = graphicResult.fields;
							}
						}
					}

					// Graphic fields from every type-37 container collect into a single graphic
					// result, created only once some container yields fields.
					if (graphicFields != null) {
						if (results.graphicResult == null) {
							results.graphicResult = new DocumentReaderGraphicResult();
						}
						results.graphicResult.fields.addAll(graphicFields);
					}
					break;
				case 15:
					if(containerJson.has("ListVerifiedFields")) {
						JSONObject listVerifiedFields = containerJson.optJSONObject("ListVerifiedFields");
						if(listVerifiedFields.has("pFieldMaps")) {
							JSONArray pFieldMaps = listVerifiedFields.optJSONArray("pFieldMaps");
							if (pFieldMaps != null) {
								for(int j = 0; j < pFieldMaps.length(); j++) {
									JSONObject fieldMap = pFieldMaps.optJSONObject(j);
									if(fieldMap != null) {
										// Each verified field map is matched to collected entries
										// by field type and LCID. A source flag starts true when
										// the map has no data for that source, and becomes true
										// once a collected entry of the matching source type
										// receives the comparison.
										int wFieldType = fieldMap.optInt("wFieldType");
										int wLCID = fieldMap.optInt("wLCID");
										boolean isMrzParsed = !fieldMap.has("Field_MRZ");
										boolean isVisualParsed = !fieldMap.has("Field_Visual");
										boolean isBarcodeParsed = !fieldMap.has("Field_Barcode");
										boolean isRfidParsed = !fieldMap.has("Field_RFID");
										for(int k = 0; k < highLidContainers.length(); k++){
											JSONObject container = highLidContainers.optJSONObject(k);
											if(container == null) continue;
											int fieldType = container.optInt("fieldType");
											int lcid = container.optInt("lcid");
											int sourceType = container.optInt("sourceType");
											// Source types pair with map keys: 3 with Field_MRZ,
											// 17 with Field_Visual, 18 with Field_Barcode and 102
											// with Field_RFID. The comparison is written into the
											// existing entry in place.
											if(fieldType == wFieldType && wLCID == lcid){
												if(sourceType == 3 && fieldMap.has("Field_MRZ")){
													FieldMapper.fillMrzComparison(fieldMap, container);
													isMrzParsed = true;
												}else if(sourceType == 17 && fieldMap.has("Field_Visual")){
													FieldMapper.fillVisualComparison(fieldMap, container);
													isVisualParsed = true;
												} else if(sourceType == 18 && fieldMap.has("Field_Barcode")){
													FieldMapper.fillBarcodeComparison(fieldMap, container);
													isBarcodeParsed = true;
												} else if(sourceType == 102 && fieldMap.has("Field_RFID")){
													FieldMapper.fillRfidComparison(fieldMap, container);
													isRfidParsed = true;
												}
											}
										}
										// When every source the map carries has found a collected
										// entry, nothing new is added for this map.
										if(isMrzParsed && isVisualParsed && isBarcodeParsed && isRfidParsed) continue;
										// For sources left unmatched, a new entry is built from
										// the map alone. fieldContainer is reused across the four
										// sources, so each filled state is copied through a string
										// before the next source writes into it.
										JSONArray fieldMapsList = new JSONArray();
										JSONObject fieldContainer = new JSONObject();
										int fType = fieldMap.optInt("wFieldType");
										int lcd = fieldMap.optInt("wLCID");
										try {
											fieldContainer.put("fieldType", fType);
											fieldContainer.put("lcid", lcd);
										} catch (Exception e) {
											RegulaLog.d(e);
										}
										if(!isMrzParsed && fieldMap.has("Field_MRZ")){
											FieldMapper.fillMrzComparison(fieldMap, fieldContainer);
											try {
												// originalValue takes whatever value the helper
												// filled in, or an empty string when there is none.
												fieldContainer.put("originalValue", fieldContainer.optString("value"));
												fieldMapsList.put(new JSONObject(fieldContainer.toString()));
											} catch (Exception e) {
												RegulaLog.d(e);
											}
										}
										if(!isVisualParsed && fieldMap.has("Field_Visual")){
											FieldMapper.fillVisualComparison(fieldMap, fieldContainer);
											try {
												fieldContainer.put("originalValue", fieldContainer.optString("value"));
												fieldMapsList.put(new JSONObject(fieldContainer.toString()));
											} catch (Exception e) {
												RegulaLog.d(e);
											}
										}
										if(!isBarcodeParsed && fieldMap.has("Field_Barcode")){
											FieldMapper.fillBarcodeComparison(fieldMap, fieldContainer);
											try {
												fieldContainer.put("originalValue", fieldContainer.optString("value"));
												fieldMapsList.put(new JSONObject(fieldContainer.toString()));
											} catch (Exception e) {
												RegulaLog.d(e);
											}
										}
										if(!isRfidParsed && fieldMap.has("Field_RFID")){
											FieldMapper.fillRfidComparison(fieldMap, fieldContainer);
											try {
												fieldContainer.put("originalValue", fieldContainer.optString("value"));
												fieldMapsList.put(new JSONObject(fieldContainer.toString()));
											} catch (Exception e) {
												RegulaLog.d(e);
											}
										}
										// New entries are appended only after the scan, so they
										// take no part in matching for this map, but later maps
										// and the grouping step do see them.
										for(int k = 0; k < fieldMapsList.length(); k++){
											highLidContainers.put(fieldMapsList.optJSONObject(k));
										}
									}
								}
							}
						}
					}
					break;
				case 33:
					JSONObject status = containerJson.optJSONObject("Status");
					// fromJson is called even when Status is absent, and then receives null.
					results.status = status == null ? DocumentReaderResultsStatus.fromJson(null) : DocumentReaderResultsStatus.fromJson(status);
					break;
				case 104:
					// Session data takes precedence, and the VDS-NC branch runs only when
					// RFID_Session_Data is absent. The sibling RFID_Session_Data_Status object is
					// copied into the session JSON so RFIDSessionData.fromJson can read both from
					// one object.
					JSONObject rfidData = containerJson.optJSONObject("TDocBinaryInfo");
					if (rfidData != null) {
						JSONObject rfidBinaryData = rfidData.optJSONObject("RFID_BINARY_DATA");
						if (rfidBinaryData != null) {
							if(rfidBinaryData.has("RFID_Session_Data")) {
								RFIDSessionData data = null;

								if(rfidBinaryData.has("RFID_Session_Data")){
									JSONObject sessionJSON = rfidBinaryData.optJSONObject("RFID_Session_Data");
									if(sessionJSON != null) {
										try {
											sessionJSON.put("RFID_Session_Data_Status", rfidBinaryData.optJSONObject("RFID_Session_Data_Status"));
											data = RFIDSessionData.fromJson(sessionJSON);
										} catch (Exception e) {
											RegulaLog.d(e);
										}
									}
								}

								results.rfidSessionData = data;
							} else if(rfidBinaryData.has("dftVDS_NC")){
								JSONObject vdsncJson = rfidBinaryData.optJSONObject("dftVDS_NC");
								results.vdsncData = VDSNCData.fromJson(vdsncJson);
							}
						}
					}
					break;
				case 5:
					JSONObject barcodeResultJson = containerJson.optJSONObject("DocBarCodeInfo");

					if (barcodeResultJson != null && !barcodeResultJson.has("page_idx")) {
						try {
							barcodeResultJson.put("page_idx", containerJson.optInt("page_idx"));
						} catch (Exception e) {
							RegulaLog.d(e);
						}
					}

					// The first barcode result is kept whole, and fields from later type-5
					// containers are appended to it, so its other properties come from the first
					// container only.
					DocumentReaderBarcodeResult barcodeResult = DocumentReaderBarcodeResult.fromJson(barcodeResultJson);

					if (results.barcodeResult == null) {
						results.barcodeResult = barcodeResult;
					} else {
						if (barcodeResult != null) {
							results.barcodeResult.fields.addAll(barcodeResult.fields);
						}
					}
					break;
				case 30:
					ImageQualityGroup imageQualityGroup = null;

					// One group is appended per type-30 container; it is null when the check list
					// could not be parsed.
					List<ImageQualityGroup> imageQualityGroups = results.imageQuality;

					try {
						JSONObject imageQualityCheckListJson = containerJson.optJSONObject("ImageQualityCheckList");

						if (imageQualityCheckListJson != null && !imageQualityCheckListJson.has("page_idx")) {
							imageQualityCheckListJson.put("page_idx", containerJson.optInt("page_idx"));
						}

						imageQualityGroup = ImageQualityGroup.fromJson(imageQualityCheckListJson);
					} catch (Exception e) {
						RegulaLog.d(e);
					}

					imageQualityGroups.add(imageQualityGroup);
					break;
				// Each position container adds one entry, which is null when the expected key is
				// absent or parsing fails.
				case 85:
					results.documentPosition.add(getElementPosition(containerJson, 85));
					break;
				case 61:
					results.mrzPosition.add(getElementPosition(containerJson, 61));
					break;
				case 62:
					results.barcodePosition.add(getElementPosition(containerJson, 62));
					break;
			}
		}

		// Group the collected values by field type and LCID
		JSONArray fields = new JSONArray();

		// Each collected entry joins the group with the same field type and LCID, or starts a new
		// one, and computeStatus re-evaluates the group after every addition. Example: entries
		// (type 2, lcid 0, source 3) and (type 2, lcid 0, source 17) end up as one group with two
		// values.
		for(int i = 0; i < highLidContainers.length(); i++) {
			JSONObject container = highLidContainers.optJSONObject(i);
			if(container == null) continue;
			int lcid = container.optInt("lcid");
			int fieldType = container.optInt("fieldType");
			boolean flag = false;
			for(int j = 0; j < fields.length(); j++) {
				JSONObject fieldInfo = fields.optJSONObject(j);
				if(fieldInfo == null) continue;
				int containerFieldType = fieldInfo.optInt("fieldType");
				int containerLcid = fieldInfo.optInt("lcid");
				if(fieldType != containerFieldType || lcid != containerLcid) continue;
				JSONArray values = fieldInfo.optJSONArray("values");
				if(values == null) values = new JSONArray();
				try {
					// The entry is copied through a string round trip, so the group holds its own
					// object, separate from highLidContainers.
					JSONObject rfidContainer = new JSONObject(container.toString());
					values.put(rfidContainer);
					fieldInfo.put("status", FieldMapper.computeStatus(fieldInfo));
					flag = true;
				} catch (JSONException e) {
					RegulaLog.d(e);
					continue;
				}
				break;
			}
			if(!flag) {
				try {
					JSONObject fieldContainer = new JSONObject();
					fieldContainer.put("fieldType", fieldType);
					fieldContainer.put("lcid", lcid);
					JSONArray valuesList = new JSONArray();
					JSONObject rfidContainer = new JSONObject(container.toString());
					valuesList.put(rfidContainer);
					fieldContainer.put("values", valuesList);
					fieldContainer.put("status", FieldMapper.computeStatus(fieldContainer));
					fields.put(fieldContainer);
				} catch (JSONException e) {
					RegulaLog.d(e);
				}
			}
		}

		// The overall text status starts at 2 and is folded with each group status through
		// DocReaderStatusVerifier. Once it reaches 0, the remaining groups are skipped.
		int overallStatus = 2;

		try {
			for (int i = 0; i < fields.length(); i++) {
				JSONObject field = fields.getJSONObject(i);
				if (field == null) continue;
				int value = field.optInt("status");
				overallStatus = DocReaderStatusVerifier.verifyResultStatus(overallStatus, value);
				if (overallStatus == 0) break;
			}
		} catch (JSONException e) {
			RegulaLog.d(e);
		}

		JSONObject textResultJson = new JSONObject();

		try {
			textResultJson.put("status", overallStatus);
			textResultJson.put("fields", fields);
		} catch (JSONException e) {
			RegulaLog.d(e);
		}

		DocumentReaderTextResult textResult = DocumentReaderTextResult.fromJson(textResultJson);

		results.textResult = textResult;

		// Sorting acts on the object already stored in results, so the stored text result ends up
		// sorted too.
		if(textResult != null){
			textResult.sortByFieldType(false);
		}

		RegulaLog.d("Finished parsing raw results in " + (System.currentTimeMillis() - startParsingTime) + " ms");

		return results;
	}

	/**
	 * Chooses the JSON key from the container type: 62 for BarcodePosition, 61 for MrzPosition, 85
	 * for DocumentPosition. It parses that object after stamping the container's page_idx on it,
	 * and returns null when the key is missing or parsing fails.
	 */
	@Nullable
	public static ElementPosition getElementPosition(JSONObject containerJson, int containerType) {
		String key = "";

		switch (containerType) {
			case 62:
				key = "BarcodePosition";
				break;
			case 61:
				key = "MrzPosition";
				break;
			case 85:
				key = "DocumentPosition";
				break;
		}

		if (containerJson.has(key)) {
			try {
				JSONObject object = containerJson.optJSONObject(key);

				// page_idx is always overwritten here, whereas the container cases only add it
				// when missing.
				object.put("page_idx", containerJson.optInt("page_idx"));

				return ElementPosition.fromJson(object);
			} catch (Exception e) {
				RegulaLog.d(e);
			}
		}

		return null;
	}

	/**
	 * Returns a new JSON string holding only the containers whose result type is in
	 * containerTypes, in their original order, together with the reply's TransactionInfo. It
	 * returns null for null or empty arguments, unparsable text, a missing container list, or when
	 * no container matches.
	 */
	@Nullable
	public static String getEncryptedContainers(@NonNull String stringResults, @NonNull int[] containerTypes) {
		if (stringResults == null || containerTypes == null || containerTypes.length == 0) return null;

		JSONObject jsonResult, containerList;

		try {
			jsonResult = new JSONObject(stringResults);
		} catch (JSONException e) {
			return null;
		}

		containerList = jsonResult.optJSONObject("ContainerList");

		if (containerList == null) {
			RegulaLog.e("ContainerList is null");

			return null;
		}

		JSONArray list = containerList.optJSONArray("List");

		if (list == null) {
			RegulaLog.e("ContainerList doesn't have any List element");

			return null;
		}

		JSONArray newList = new JSONArray();

		for (int i = 0; i < list.length(); i++) {
			JSONObject containerJSON = list.optJSONObject(i);

			if (containerJSON == null || containerJSON.length() == 0) continue;

			ContainerInfo containerInfo = ContainerInfo.fromJson(containerJSON);

			if (containerInfo == null) continue;

			// The break keeps a container from being added twice when containerTypes lists its
			// type more than once.
			for (int containerType : containerTypes) {
				if (containerType == containerInfo.resultType) {
					newList.put(containerJSON);
					break;
				}
			}
		}

		if (newList.length() == 0) return null;

		JSONObject newContainerList = new JSONObject();

		try {
			newContainerList.put("List", newList);
		} catch (JSONException e) {
			RegulaLog.e(e);
		}

		JSONObject newJsonResult = new JSONObject();

		try {
			newJsonResult.put("ContainerList", newContainerList);
			// org.json's put with a null value removes the key, so a reply without TransactionInfo
			// yields output without that key.
			newJsonResult.put("TransactionInfo", jsonResult.optJSONObject("TransactionInfo"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newJsonResult.toString();
	}

	/**
	 * Maps the reply of the TCC parameter command to an action map. A processCommandRes of 1, or
	 * no such key, gives action 1; null data or any other value gives action 3 with error code
	 * 302.
	 */
	public static Map<String, Object> parseTccParamsResults(String data) {
		Map<String, Object> results = new HashMap<>();
		int resultAction = -1;

		if (data != null) {
			try {
				JSONObject jsonResult = new JSONObject(data);
				resultAction = jsonResult.optInt(key, 1);
			} catch (JSONException e) {
				RegulaLog.d(e);

				resultAction = 1;
			}
		}

		if (resultAction == 1) {
			results.put("action", 1);
		} else {
			results.put("error", new DocumentReaderException(302, "Failed to set TCC params"));
			results.put("action", 3);

		}

		return results;
	}
}
