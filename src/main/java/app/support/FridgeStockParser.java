package app.support;

import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto.StockSurveyProduct;

public class FridgeStockParser {

    /**
     * Converts a six-digit date string in the format DDMMYY to a String in the format YYYY-MM-DD.
     *
     * @param dateString The six-digit date string in the format DDMMYY.
     * @return The date as a String in the format YYYY-MM-DD.
     */
    private static String toDate(String dateString) {
        // Extract day, month, and year from the input String
        String day = dateString.substring(0, 2);
        String month = dateString.substring(2, 4);
        // The century is fixed at 2000, so "150324" becomes "2024-03-15". Input shorter than six
        // characters throws.
        String year =  "20" +dateString.substring(4, 6);

        return year + "-" + month + "-" + day;
    }

    /**
     * Needs at least six comma-separated fields: code, volume, "label:DDMMYY" manufacture and
     * expiry dates, "label:batch", and a serial taken as the second space-separated token. Any
     * malformed part returns null.
     */
    public static StockSurveyProduct parseStockSurveyProduct(String qrInfo) {
        if (qrInfo == null || qrInfo.isEmpty()) return null;
        StockSurveyProduct dto = null;
        try {
            String[] elements = qrInfo.split(",");
            if (elements.length < 6) return dto;
            String productCode = elements[0].trim();
            String displayCode = elements[1].trim();
            String mfDateStr = toDate(elements[2].split(":")[1].trim());
            String expDateStr = toDate(elements[3].split(":")[1].trim());
            String batchNo = elements[4].split(":")[1].trim();
            String serialNo = elements[5].split(" ")[1].trim();

            dto = new StockSurveyProduct();
            dto.setSerial(serialNo);
            dto.setProductCode(productCode);
            dto.setVolume(displayCode);
            dto.setExpDate(expDateStr);
            dto.setMfDate(mfDateStr);
            dto.setBatch(batchNo);
            dto.setQrInfo(qrInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dto;
    }
}
