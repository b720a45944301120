/*
 * Parses a list of authenticity checks from JSON and folds their per-check results into one
 * overall status, where a single failure outweighs everything else.
 */
package com.ralnevio.documentreader.api.results.authenticity;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The authenticity checks of a document (UV, IR, holograms, ...), one entry per check and page.
 */
public class DocumentReaderAuthenticityResult {
    public List<Check> checks = new ArrayList<>();

    /** One authenticity check: its type, its result (0 failed, 1 passed, 2 not done) and page. */
    public static class Check {
        public int type;
        public int status;
        public int pageIndex;
    }

    /** The overall status: failed if any check failed, passed if all passed. */
    public int getStatus() {
        // Starts at 1 (passed), or at 2 when there are no checks; e.g. statuses [1, 2, 1] end as
        // 2, [1, 0, 2] return 0 at the second check, and [1, 1] stay 1.
        int status = checks.isEmpty() ? 2 : 1;
        for (Check check : checks) {
            if (check.status == 0) {
                return 0;
            }
            if (check.status != 1) {
                status = 2;
            }
        }
        return status;
    }

    /** Reads an "AuthenticityCheckList": its "List" of checks, on the page given by "page_idx". */
    @Nullable
    public static DocumentReaderAuthenticityResult fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DocumentReaderAuthenticityResult result = new DocumentReaderAuthenticityResult();
        JSONArray list = json.optJSONArray("List");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped rather than failing the parse.
                if (item == null) continue;
                Check check = new Check();
                check.type = item.optInt("Type");
                // A missing Result reads as 0, which getStatus counts as a failure.
                check.status = item.optInt("Result");
                // The page index comes from the enclosing list object, not from the item, so every
                // check parsed in one call shares the same page.
                check.pageIndex = json.optInt("page_idx");
                result.checks.add(check);
            }
        }
        return result;
    }
}
