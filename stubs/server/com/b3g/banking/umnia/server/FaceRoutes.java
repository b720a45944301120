package com.b3g.banking.umnia.server;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The face-match service (ServiceAPI.matchingFace, POST service3 below the setting
 * umnia.face_match_url): compares the selfie it is sent with the ID picture, both reduced to
 * 16x16 grey levels, and answers a match when their likeness (100 less the mean difference, in
 * percent) reaches the threshold in state "face". Each answer is kept in face.checks.
 */
final class FaceRoutes implements BankServer.Routes {

    static final int SIDE = 16;

    @Override
    public void register(BankServer server) {
        System.setProperty("umnia.face_match_url", server.httpUrl("/gemadec/"));
        server.on("POST", "/gemadec/service3", r -> {
            JsonObject body = r.object();
            JsonObject face = server.state.getAsJsonObject("face");
            JsonObject answer = new JsonObject();
            int[] identity = grey(body, "identityPhoto");
            int[] selfie = grey(body, "selfie");
            if (identity == null || selfie == null) {
                answer.addProperty("code", 400);
                answer.addProperty("message", identity == null ? "identityPhoto illisible" : "selfie illisible");
                return answer;
            }
            long difference = 0;
            for (int i = 0; i < identity.length; i++) {
                difference += Math.abs(identity[i] - selfie[i]);
            }
            double score = 100.0 * (1 - difference / (255.0 * identity.length));
            boolean match = score >= face.get("threshold").getAsDouble();
            String scoreText = String.format(Locale.ROOT, "%.1f", score);
            JsonObject check = new JsonObject();
            check.add("id", body.get("id"));
            check.addProperty("score", scoreText);
            check.addProperty("match", match);
            face.getAsJsonArray("checks").add(check);
            answer.addProperty("code", 200);
            answer.addProperty("message", match ? "match" : "no match");
            answer.addProperty("isverifyed", match);
            answer.addProperty("score", scoreText);
            return answer;
        });
    }

    /** The picture sent under a key (base64 JPEG or PNG) as SIDE x SIDE mean grey levels, or null. */
    static int[] grey(JsonObject body, String key) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(body.get(key).getAsString())));
            int[] cells = new int[SIDE * SIDE];
            int[] counts = new int[SIDE * SIDE];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    int cell = (y * SIDE / image.getHeight()) * SIDE + x * SIDE / image.getWidth();
                    cells[cell] += (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                    counts[cell]++;
                }
            }
            for (int i = 0; i < cells.length; i++) {
                cells[i] = counts[i] == 0 ? 0 : cells[i] / counts[i];
            }
            return cells;
        } catch (Exception e) {
            return null;
        }
    }
}
