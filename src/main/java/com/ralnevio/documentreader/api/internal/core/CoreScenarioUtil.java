/*
 * Keeps a static list of parsed scenarios shared by all callers, grows it from JSON and looks
 * entries up by name. The list is created on the first addNewScenario call and dropped again by
 * clearScenarios; until scenarios are added, lookups return null and the checks return false.
 * createTestScenarios appends only when the list already holds entries, and it adds each test
 * scenario both to this list and to the reader's available scenarios.
 */
package com.ralnevio.documentreader.api.internal.core;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.util.ArrayList;

public final class CoreScenarioUtil {
    public static final String TEST_SCENARIO = "Test";
    public static final String TEST_2_SCENARIO = "Test2";
    public static final String TEST_3_SCENARIO = "Test3";
    /**
     * Null until the first addNewScenario call and again after clearScenarios; it is public and
     * mutable, so any code can change what lookups see.
     */
    public static ArrayList<CoreDetailedScenario> scenarios = null;

    /**
     * The list is created even when parsing fails, so a bad JSON string still leaves scenarios
     * non-null but empty; the parsed scenario, or null, is returned.
     */
    public static CoreDetailedScenario addNewScenario(String scenarioJson) {
        if (scenarios == null)
            scenarios = new ArrayList<>();

        final CoreDetailedScenario scenario = CoreDetailedScenario.fromJson(scenarioJson);

        if (scenario != null)
            scenarios.add(scenario);

        return scenario;
    }

    public static void clearScenarios() {
        if (scenarios != null) {
            scenarios.clear();
            scenarios = null;
        }
    }

    public static void createTestScenarios() {
        // Returns without adding anything unless scenarios were already loaded, so it must run
        // after addNewScenario.
        if (!isScenariosExist())
            return;
        {
            CoreDetailedScenario scenario = new CoreDetailedScenario();
            scenario.caption = "Test scenario";
            scenario.description = "Test new device";
            scenario.frameOrientation = 0;
            scenario.multiPageOff = 1;
            scenario.uvTorch = false;
            scenario.name = TEST_SCENARIO;
            scenarios.add(scenario);

            DocumentReaderScenario docreaderScenario = new DocumentReaderScenario();
            docreaderScenario.caption = "Test scenario";
            docreaderScenario.description = "Test new device";
            docreaderScenario.name = TEST_SCENARIO;
            DocumentReader.Instance().availableScenarios.add(docreaderScenario);
        }
        {
            CoreDetailedScenario scenario = new CoreDetailedScenario();
            scenario.caption = "Manual collect 4 UV and 1 IR";
            scenario.description = "Test 5 frames";
            scenario.frameOrientation = 0;
            scenario.multiPageOff = 1;
            scenario.uvTorch = true;
            scenario.name = TEST_3_SCENARIO;
            scenarios.add(scenario);

            DocumentReaderScenario docreaderScenario = new DocumentReaderScenario();
            docreaderScenario.caption = "Test 5 frames";
            docreaderScenario.description = "Test 5 frames";
            docreaderScenario.name = TEST_3_SCENARIO;
            DocumentReader.Instance().availableScenarios.add(docreaderScenario);
        }
    }

    /**
     * Looks up the scenario named in the reader's current process parameters and gives null when
     * none matches.
     */
    public static CoreDetailedScenario getDefaultScenario() {
        return getScenario(DocumentReader.Instance().processParams().scenario);
    }

    public static CoreDetailedScenario getScenario(String name) {
        return getScenario(name, null);
    }

    public static boolean hasAnyScenarioWithUvTorch() {
        if (scenarios == null)
            return false;

        for (CoreDetailedScenario s : scenarios) {
            if (s.uvTorch)
                return true;
        }

        return false;
    }

    public static CoreDetailedScenario getDefaultScenario(OnlineProcessingConfig config) {
        return getScenario(DocumentReader.Instance().processParams().scenario, config);
    }

    /**
     * With a config in mode 0, returns a new scenario named Capture with every other field at its
     * default, whatever name was asked for; that scenario is not added to the list.
     */
    public static CoreDetailedScenario getScenario(String name, OnlineProcessingConfig config) {
        if (config != null && config.getMode() == 0) {
            final CoreDetailedScenario scenario = new CoreDetailedScenario();
            scenario.name = "Capture";
            return scenario;
        }

        if (scenarios == null)
            return null;

        CoreDetailedScenario result = null;

        // A linear search that returns the first entry whose name matches, so with duplicate names
        // the earliest added wins; a null name matches nothing and gives null.
        for (CoreDetailedScenario s : scenarios) {
            if (s.name.equals(name)) {
                result = s;
                break;
            }
        }

        return result;
    }

    public static boolean isScenariosExist() {
        return scenarios != null && !scenarios.isEmpty();
    }
}
