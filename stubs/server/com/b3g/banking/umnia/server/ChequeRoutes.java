package com.b3g.banking.umnia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Cheque, LCN, chequebook, allowance and family member endpoints. Its seed data: "cheques" (each
 * with CustomerId and Direction SENT or RECEIVED, in the CheckLcnSent / CheckLcnReceived shape),
 * "checkbookRequests" (CheckBookRequestHistoryVM shape with CustomerId), "dotations" (customer id
 * to the year's ConsulConsomResponse) and "familyMembers" (FamilyMermber shape). The allowance
 * service and the family members are on the allowance host (plain HTTP, /dotation/api/), the
 * consultation on the gateway, as the app calls them.
 */
final class ChequeRoutes implements BankServer.Routes {

    static final String PENDING = "En cours";
    static final String DOTATION = "/dotation/api/";

    @Override
    public void register(BankServer server) {
        server.api("POST", "checklcn/GetCheckSent", r -> cheques(server, r, "SENT", "LstCheck"));
        server.api("POST", "checklcn/GetCheckReceived", r -> cheques(server, r, "RECEIVED", "LstCheckRec"));
        server.api("GET", "checklcn/GetSENTImageCHQ", r -> chequeImage(server, r, "SENT"));
        server.api("GET", "checklcn/GetRECIEVEImageCHQ", r -> chequeImage(server, r, "RECEIVED"));
        server.api("POST", "ClientRequest/checkBookRequestHistory", r -> {
            String customerId = r.customerId();
            return customerId == null ? server.fail(BankServer.UNAUTHORIZED, null)
                    : server.ok(BankServer.all(server.state.getAsJsonArray("checkbookRequests"), "CustomerId", customerId));
        });
        server.api("POST", "ClientRequest/DemandCheckLcn", r -> {
            String customerId = r.customerId();
            JsonObject demand = r.object();
            JsonObject account = server.account(demand.get("AccountNumber").getAsString());
            if (customerId == null || account == null || !customerId.equals(account.get("CustomerId").getAsString())) {
                return server.fail(BankServer.UNAUTHORIZED, null);
            }
            JsonArray requests = server.state.getAsJsonArray("checkbookRequests");
            // One chequebook at a time: a request still pending for the account is refused.
            for (JsonElement request : BankServer.all(requests, "AccounbtNumber", account.get("AccountNumber").getAsString())) {
                if (PENDING.equals(request.getAsJsonObject().get("Status").getAsString())) {
                    return server.ok(false);
                }
            }
            JsonObject request = new JsonObject();
            request.addProperty("CustomerId", customerId);
            request.addProperty("AccounbtNumber", account.get("AccountNumber").getAsString());
            request.addProperty("Quantity", "1");
            request.addProperty("SheetsNumber", String.valueOf(demand.get("NumberSheet").getAsInt()));
            request.addProperty("Barre", demand.has("Barre") ? demand.get("Barre").getAsString() : null);
            request.addProperty("Status", PENDING);
            request.addProperty("RequestDate", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
            requests.add(request);
            server.log.add("checkbook " + request);
            return server.ok(true);
        });

        // The consultation answers the year's allowance itself, without an envelope.
        server.api("POST", "Dotation/GetConsultationConsomation", r -> {
            String customerId = r.customerId();
            JsonObject dotation = server.state.getAsJsonObject("dotations").getAsJsonObject(String.valueOf(r.query("idClient")));
            if (customerId == null || !customerId.equals(r.query("idClient")) || dotation == null) {
                return new MockResponse().setResponseCode(404);
            }
            return dotation;
        });
        // A new allowance request (the query carries it, the body its documents): the amount is
        // set aside on the customer's tourism allowance.
        server.on("POST", DOTATION + "Dotation/GetConsultationConsomation", r -> {
            String customerId = r.customerId();
            JsonObject dotation = server.state.getAsJsonObject("dotations").getAsJsonObject(String.valueOf(r.query("TierId")));
            if (customerId == null || !customerId.equals(r.query("TierId")) || dotation == null) {
                return new MockResponse().setResponseCode(401);
            }
            double amount = Double.parseDouble(r.query("DotationAmount"));
            double chosen = Double.parseDouble(dotation.get("MontantChoisiTouristique").getAsString());
            double total = Double.parseDouble(dotation.get("TotalDotationTouristique").getAsString());
            if (amount <= 0 || chosen + amount > total) {
                return new MockResponse().setResponseCode(400).setBody("amount");
            }
            dotation.addProperty("MontantChoisiTouristique", String.format(java.util.Locale.ROOT, "%.2f", chosen + amount));
            JsonObject request = r.object();
            request.addProperty("TierId", customerId);
            request.addProperty("NumCard", r.query("NumCard"));
            request.addProperty("Type", Integer.parseInt(r.query("Type")));
            request.addProperty("DotationAmount", amount);
            request.addProperty("familyid", Integer.parseInt(r.query("familyid")));
            server.state.getAsJsonArray("dotationRequests").add(request);
            server.log.add("dotation " + customerId + " " + amount);
            return new JsonObject();
        });

        server.on("GET", DOTATION + "FamilyMermbers/tiers/*", r -> {
            String customerId = r.customerId();
            String tierId = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (customerId == null || !customerId.equals(tierId)) {
                return new MockResponse().setResponseCode(401);
            }
            JsonArray members = new JsonArray();
            for (JsonElement member : BankServer.all(server.state.getAsJsonArray("familyMembers"), "tierId", tierId)) {
                if (!member.getAsJsonObject().get("deleted").getAsBoolean()) {
                    members.add(member);
                }
            }
            return members;
        });
        server.on("POST", DOTATION + "FamilyMermbers", r -> {
            String customerId = r.customerId();
            if (customerId == null || !customerId.equals(r.query("TierId"))) {
                return new MockResponse().setResponseCode(401);
            }
            JsonArray members = server.state.getAsJsonArray("familyMembers");
            int id = 1;
            for (JsonElement member : members) {
                id = Math.max(id, member.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject member = r.object();
            member.addProperty("id", id);
            member.addProperty("tierId", customerId);
            member.addProperty("firstName", r.query("FirstName"));
            member.addProperty("lastName", r.query("LastName"));
            member.addProperty("alias", r.query("FirstName") + " " + r.query("LastName"));
            member.addProperty("anniversaryDate", r.query("AnniversaryDate"));
            member.addProperty("numPasseport", r.query("NumPasseport"));
            member.addProperty("numCIN", r.query("NumCIN"));
            member.addProperty("type", Integer.parseInt(r.query("type")));
            member.addProperty("activated", true);
            member.addProperty("deleted", false);
            members.add(member);
            return member;
        });
        server.on("PUT", "/api/FamilyMermbers/*", r -> {
            String customerId = r.customerId();
            JsonObject member = BankServer.first(server.state.getAsJsonArray("familyMembers"), "id",
                    r.path.substring(r.path.lastIndexOf('/') + 1));
            if (customerId == null || member == null || !customerId.equals(member.get("tierId").getAsString())) {
                return new MockResponse().setResponseCode(404);
            }
            JsonObject update = r.object();
            for (String field : new String[]{"firstName", "lastName", "anniversaryDate", "numPasseport", "numCIN", "type", "activated", "deleted"}) {
                if (update.has(field)) {
                    member.add(field, update.get(field));
                }
            }
            member.addProperty("alias", member.get("firstName").getAsString() + " " + member.get("lastName").getAsString());
            return new JsonObject();
        });
    }

    /** The customer's cheques of one direction, in the list the app reads. */
    static JsonObject cheques(BankServer server, Req r, String direction, String list) {
        String customerId = r.customerId();
        if (customerId == null) {
            return server.fail(BankServer.UNAUTHORIZED, null);
        }
        JsonObject result = new JsonObject();
        result.add(list, BankServer.all(BankServer.all(server.state.getAsJsonArray("cheques"), "CustomerId", customerId), "Direction", direction));
        return server.ok(result);
    }

    /** A picture of the customer's cheque, drawn from its record. */
    static MockResponse chequeImage(BankServer server, Req r, String direction) throws Exception {
        String customerId = r.customerId();
        JsonObject cheque = null;
        for (JsonElement element : BankServer.all(server.state.getAsJsonArray("cheques"), "CheckNum", r.query("numChq"))) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("CustomerId").getAsString().equals(customerId) && candidate.get("Direction").getAsString().equals(direction)) {
                cheque = candidate;
            }
        }
        if (customerId == null || cheque == null) {
            return new MockResponse().setResponseCode(404);
        }
        BufferedImage image = new BufferedImage(320, 140, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F5E9));
        g.fillRect(0, 0, 320, 140);
        // No text (fonts may be missing here): the number's digits as bars, the amount as a line.
        g.setColor(Color.DARK_GRAY);
        String number = cheque.get("CheckNum").getAsString();
        for (int i = 0; i < number.length(); i++) {
            g.fillRect(16 + i * 12, 20, 8, 10 + 4 * Character.getNumericValue(number.charAt(i)));
        }
        g.fillRect(16, 110, (int) Math.min(288, cheque.get("Amount").getAsDouble() / 50), 6);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
