package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the account-opening flow server (FlowConfig.FLOW_BASE_URL): runs the processes of
 * seed "flow".processes. A case is made by the first Cases/Next of a process and moves one step
 * forward each time a step is submitted with its required fields filled, the SMS code it sent
 * (steps with "otp") and the signed scan result (steps with "jwt"); reaching the last step opens
 * the account. Also the select resource of the process (form/villes/submission), the milestones of
 * a case and the advisor's video-call page of a room (seed "flow".calls).
 */
final class FlowRoutes implements BankServer.Routes {
    private BankServer server;

    @Override
    public void register(BankServer server) {
        this.server = server;
        server.on("GET", "/api/Processes/GetOnInitInfosByProcessId", r -> {
            JsonObject process = process(r.query("processId"));
            if (process == null) {
                return answer("404", null);
            }
            JsonObject result = new JsonObject();
            result.addProperty("translation", process.get("translation").toString());
            return answer("000", result);
        });
        server.on("GET", "/api/Cases/GetLoginTask", r -> {
            JsonObject process = process(r.query("processId"));
            if (process == null) {
                return answer("404", null);
            }
            JsonElement task = process.get("loginTask");
            return answer("000", task == null || task.isJsonNull() ? null : task);
        });
        server.on("POST", "/api/Cases/Next", this::next);
        server.on("POST", "/api/Cases/Previous", r -> {
            JsonObject flowCase = flowCase(r.json().getAsString());
            if (flowCase == null) {
                return answer("404", null);
            }
            int step = flowCase.get("step").getAsInt();
            if (step > 0 && !"completed".equals(flowCase.get("status").getAsString())) {
                flowCase.addProperty("step", step - 1);
            }
            return stepAnswer("000", flowCase, new JsonObject());
        });
        server.on("GET", "/api/MileStones/GetMileStoneDataByCaseId", r -> {
            JsonObject flowCase = flowCase(r.query("Id"));
            if (flowCase == null) {
                return answer("404", null);
            }
            JsonObject process = process(flowCase.get("processId").getAsString());
            int current = step(process, flowCase).get("milestone").getAsInt();
            boolean completed = "completed".equals(flowCase.get("status").getAsString());
            JsonArray milestones = new JsonArray();
            JsonArray defined = process.getAsJsonArray("milestones");
            for (int i = 0; i < defined.size(); i++) {
                JsonObject milestone = defined.get(i).getAsJsonObject().deepCopy();
                // 1 done, 2 current, 0 to come; the last one stays current once the case is complete
                milestone.addProperty("status", i < current ? 1 : i == current ? 2 : 0);
                milestone.addProperty("index", i);
                milestone.addProperty("caseId", flowCase.get("id").getAsString());
                milestones.add(milestone);
            }
            JsonObject body = new JsonObject();
            body.add("result", milestones);
            body.addProperty("statusCode", completed ? "001" : "000");
            return body;
        });
        server.on("GET", "/form/villes/*", r -> {
            String[] parts = r.path.split("/");
            JsonArray records = parts.length == 4 && parts[3].equals("submission")
                    ? flow().getAsJsonObject("resources").getAsJsonArray(parts[2]) : null;
            if (records == null) {
                return new MockResponse().setResponseCode(404);
            }
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement record : records) {
                JsonObject item = new JsonObject();
                item.addProperty("_id", parts[2] + "-" + record.getAsJsonObject().get("value").getAsString());
                item.addProperty("form", parts[2]);
                item.add("data", record.deepCopy());
                sorted.add(item);
            }
            String sort = r.query("sort");
            if (sort != null && sort.startsWith("data.")) {
                String field = sort.substring(5);
                sorted.sort((a, b) -> a.getAsJsonObject("data").get(field).getAsString()
                        .compareTo(b.getAsJsonObject("data").get(field).getAsString()));
            }
            JsonArray list = new JsonArray();
            sorted.forEach(list::add);
            return list;
        });
        server.on("GET", "/*", r -> {
            String room = r.path.substring(1).toLowerCase(Locale.ROOT);
            for (JsonElement call : flow().getAsJsonArray("calls")) {
                if (call.getAsJsonObject().get("room").getAsString().equals(room)) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><h1>Appel vidéo " + room.toUpperCase(Locale.ROOT) + "</h1><p>"
                                    + call.getAsJsonObject().get("advisor").getAsString() + "</p></body></html>");
                }
            }
            return new MockResponse().setResponseCode(404);
        });
    }

    /** Cases/Next: makes a case on the first call, else checks the step sent and moves forward. */
    private Object next(Req r) throws Exception {
        JsonObject body = r.object();
        JsonObject process = process(string(body, "processId"));
        if (process == null) {
            return answer("404", null);
        }
        JsonObject inputs = string(body, "inputs") == null ? new JsonObject()
                : JsonParser.parseString(string(body, "inputs")).getAsJsonObject();
        JsonObject flowCase = flowCase(string(body, "caseId"));
        if (flowCase == null) {
            flowCase = new JsonObject();
            flowCase.addProperty("id", UUID.randomUUID().toString());
            flowCase.addProperty("processId", process.get("id").getAsString());
            flowCase.addProperty("step", 0);
            flowCase.addProperty("status", "open");
            flowCase.add("inputs", inputs);
            flowCase.add("data", new JsonObject());
            flow().getAsJsonArray("cases").add(flowCase);
            server.log.add("FLOW case " + flowCase.get("id").getAsString() + " opened");
            return stepAnswer("000", flowCase, new JsonObject());
        }
        if ("completed".equals(flowCase.get("status").getAsString())) {
            return stepAnswer("001", flowCase, new JsonObject());
        }
        JsonObject sent = new JsonObject();
        if (body.get("fieldsData") != null && body.get("fieldsData").isJsonArray()) {
            for (JsonElement field : body.getAsJsonArray("fieldsData")) {
                String id = string(field.getAsJsonObject(), "fieldId");
                if (id != null) {
                    sent.add(id, field.getAsJsonObject().get("data"));
                }
            }
        }
        JsonObject step = step(process, flowCase);
        String refusal = refusal(step, flowCase, sent, inputs);
        if (refusal != null) {
            server.log.add("FLOW case " + flowCase.get("id").getAsString() + " step " + string(step, "key") + " refused: " + refusal);
            return stepAnswer("002", flowCase, sent);
        }
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            flowCase.getAsJsonObject("data").add(field.getKey(), field.getValue());
        }
        int next = flowCase.get("step").getAsInt() + 1;
        flowCase.addProperty("step", next);
        JsonArray steps = process.getAsJsonArray("steps");
        JsonObject nextStep = steps.get(next).getAsJsonObject();
        if (next == steps.size() - 1) {
            flowCase.addProperty("status", "completed");
            flowCase.addProperty("radical", String.format(Locale.ROOT, "%08d", Math.floorMod(flowCase.get("id").getAsString().hashCode(), 100_000_000)));
        }
        if (nextStep.has("otp")) {
            String phone = string(flowCase.getAsJsonObject("data"), string(nextStep, "otp"));
            server.issueOtp(otpKey(flowCase));
            server.log.add("SMS " + phone + " code for case " + flowCase.get("id").getAsString());
        }
        server.log.add("FLOW case " + flowCase.get("id").getAsString() + " at step " + string(nextStep, "key"));
        return stepAnswer("000", flowCase, new JsonObject());
    }

    /** Why the step can't be accepted with these fields and inputs, or null when it can. */
    private String refusal(JsonObject step, JsonObject flowCase, JsonObject sent, JsonObject inputs) throws Exception {
        List<JsonObject> fields = new ArrayList<>();
        collect(step.getAsJsonArray("components"), fields);
        for (JsonObject field : fields) {
            JsonObject validate = field.getAsJsonObject("validate");
            String value = string(sent, string(field, "key"));
            if (validate != null && validate.has("required") && validate.get("required").getAsBoolean()
                    && (value == null || value.trim().isEmpty())) {
                return "missing " + string(field, "key");
            }
            if (validate != null && validate.has("pattern") && value != null && !value.matches(validate.get("pattern").getAsString())) {
                return "invalid " + string(field, "key");
            }
        }
        if (step.has("otp") && !server.checkOtp(otpKey(flowCase), string(sent, "otp"))) {
            return "wrong code";
        }
        if (step.has("jwt")) {
            JsonObject claims = claims(string(inputs, string(step, "jwt")), flowCase.get("id").getAsString());
            if (claims == null) {
                return "unsigned scan";
            }
            flowCase.add("identity", claims);
        }
        return null;
    }

    /** The claims of an HS256 token signed with the case id, or null when it is not. */
    private static JsonObject claims(String token, String secret) throws Exception {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        if (!MessageDigest.isEqual(signature, Base64.getUrlDecoder().decode(parts[2]))) {
            return null;
        }
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The input components of a tree of components (inside columns, rows and panels too). */
    private static void collect(JsonArray components, List<JsonObject> out) {
        if (components == null) {
            return;
        }
        for (JsonElement element : components) {
            JsonObject component = element.getAsJsonObject();
            if (component.has("input") && component.get("input").getAsBoolean()) {
                out.add(component);
            }
            collect(component.getAsJsonArray("components"), out);
        }
    }

    /** The case's current step as the app renders it, with the data it holds so far. */
    private JsonObject stepAnswer(String status, JsonObject flowCase, JsonObject sent) {
        JsonObject process = process(flowCase.get("processId").getAsString());
        JsonObject step = step(process, flowCase);
        JsonObject data = flowCase.getAsJsonObject("data").deepCopy();
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            data.add(field.getKey(), field.getValue());
        }
        JsonObject form = new JsonObject();
        form.addProperty("display", step.has("display") ? step.get("display").getAsString() : "form");
        form.add("components", step.get("components"));
        String json = form.toString();
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                json = json.replace("{" + field.getKey() + "}", field.getValue().getAsString());
            }
        }
        if (flowCase.has("radical")) {
            json = json.replace("{radical}", flowCase.get("radical").getAsString());
        }
        JsonArray fieldDataList = new JsonArray();
        for (Map.Entry<String, JsonElement> field : data.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("fieldId", field.getKey());
            item.add("data", field.getValue());
            fieldDataList.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", string(step, "key"));
        result.addProperty("caseId", flowCase.get("id").getAsString());
        result.addProperty("title", string(step, "title"));
        result.addProperty("index", flowCase.get("step").getAsInt());
        result.addProperty("status", "completed".equals(flowCase.get("status").getAsString()) ? 1 : 0);
        result.addProperty("json", json);
        result.add("fieldDataList", fieldDataList);
        return answer(status, result);
    }

    private static JsonObject answer(String status, JsonElement result) {
        JsonObject body = new JsonObject();
        body.add("result", result == null ? JsonNull.INSTANCE : result);
        body.addProperty("statusCode", status);
        return body;
    }

    private JsonObject flow() {
        return server.state.getAsJsonObject("flow");
    }

    private JsonObject process(String id) {
        for (JsonElement process : flow().getAsJsonArray("processes")) {
            if (process.getAsJsonObject().get("id").getAsString().equals(id)) {
                return process.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject flowCase(String id) {
        for (JsonElement flowCase : flow().getAsJsonArray("cases")) {
            if (flowCase.getAsJsonObject().get("id").getAsString().equals(id)) {
                return flowCase.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject step(JsonObject process, JsonObject flowCase) {
        return process.getAsJsonArray("steps").get(flowCase.get("step").getAsInt()).getAsJsonObject();
    }

    private static String otpKey(JsonObject flowCase) {
        return "flow:" + flowCase.get("id").getAsString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null || name == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
