/*
 * Holds the parsed task-detail reply as flat fields that Gson binds by their Java names, since
 * none carries a @SerializedName annotation. Every accessor reads or writes one field with no
 * checks or conversion, so date and time values stay as the reply's strings and codes stay as raw
 * ints. Keys the reply omits leave ints and longs at 0 and strings and lists at null. Callers
 * cannot tell a missing key apart from a reply that sent 0 or null.
 */
package com.galtedex.trace.model.net.task;

import com.galtedex.trace.entity.BaseEntity;

import java.util.List;

public class TaskDetailsEntity extends BaseEntity {

    /**
     * Declared int, unlike bidId and cargoCompanyId, which are long. Gson rejects a reply value
     * outside the int range, such as 3000000000, instead of wrapping it, and the whole parse
     * throws.
     */
    private int id;
    private int agencyFees;
    /**
     * Kept as long, and setBidId takes a long as well, so values above 2147483647 survive here.
     */
    private long bidId;
    private int invoiceType;
    private int materialCategoryId;
    private String materialCategoryName;
    private String materialNo;
    private String offlineContractNo;
    private String orderNo;
    private int settleFlag;
    private int water;
    /**
     * This field is long while shipCompanyId is int. Copying a value from here into shipCompanyId
     * needs a cast, and the cast keeps only the low 32 bits.
     */
    private long cargoCompanyId;
    private String cargoCompanyName;
    private int demurrage;
    private int fromPortId;
    private String fromPortName;
    /**
     * Stored as received text. No date parsing happens in this class, so its format is whatever
     * the reply sends.
     */
    private String loadDate;
    /**
     * This field is an int, while shipmentDateRangeDay is a String. A reply giving this key a
     * fraction such as 2.5 fails the parse, whereas shipmentDateRangeDay accepts any number as
     * text.
     */
    private int loadingDateRangeDay;
    private int loss;
    private int paymentType;
    private int point;
    private int portFeePayBy;
    private String remark;
    private int shipOilPollutionPayBy;
    private String shipmentDate;
    private String shipmentDateRangeDay;
    private int signTotal;
    private int toPortId;
    private String toPortName;
    private int toSamplingModel;
    private int twoPortHour;
    private int type;
    private String createTime;
    private int shipCompanyId;
    private String shipCompanyName;
    private int shipId;
    private String shipName;
    private String shipNo;
    /**
     * A reply value with a fractional part, such as 12.5, makes Gson throw rather than round. The
     * same holds for every other int field here.
     */
    private int price;
    private int fromSamplingModel;
    private int temperature;
    /**
     * A list of strings bound from a JSON array. A JSON null or a missing key leaves it null, not
     * empty.
     */
    private List<String> fromPortMeasureType;
    private List<String> toPortMeasureType;

    public int getAgencyFees() {
        return agencyFees;
    }

    public void setAgencyFees(int agencyFees) {
        this.agencyFees = agencyFees;
    }

    public long getBidId() {
        return bidId;
    }

    public void setBidId(long bidId) {
        this.bidId = bidId;
    }

    public long getCargoCompanyId() {
        return cargoCompanyId;
    }

    public void setCargoCompanyId(long cargoCompanyId) {
        this.cargoCompanyId = cargoCompanyId;
    }

    public String getCargoCompanyName() {
        return cargoCompanyName;
    }

    public void setCargoCompanyName(String cargoCompanyName) {
        this.cargoCompanyName = cargoCompanyName;
    }

    /**
     * Returned as the reply's string, with no parsing or time-zone handling in this class.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDemurrage() {
        return demurrage;
    }

    public void setDemurrage(int demurrage) {
        this.demurrage = demurrage;
    }

    public int getFromPortId() {
        return fromPortId;
    }

    public void setFromPortId(int fromPortId) {
        this.fromPortId = fromPortId;
    }

    public String getFromPortName() {
        return fromPortName;
    }

    public void setFromPortName(String fromPortName) {
        this.fromPortName = fromPortName;
    }

    public int getFromSamplingModel() {
        return fromSamplingModel;
    }

    public void setFromSamplingModel(int fromSamplingModel) {
        this.fromSamplingModel = fromSamplingModel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getLoadDate() {
        return loadDate;
    }

    public void setLoadDate(String loadDate) {
        this.loadDate = loadDate;
    }

    public int getLoadingDateRangeDay() {
        return loadingDateRangeDay;
    }

    public void setLoadingDateRangeDay(int loadingDateRangeDay) {
        this.loadingDateRangeDay = loadingDateRangeDay;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getMaterialCategoryId() {
        return materialCategoryId;
    }

    public void setMaterialCategoryId(int materialCategoryId) {
        this.materialCategoryId = materialCategoryId;
    }

    public String getMaterialCategoryName() {
        return materialCategoryName;
    }

    public void setMaterialCategoryName(String materialCategoryName) {
        this.materialCategoryName = materialCategoryName;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public String getOfflineContractNo() {
        return offlineContractNo;
    }

    public void setOfflineContractNo(String offlineContractNo) {
        this.offlineContractNo = offlineContractNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPortFeePayBy() {
        return portFeePayBy;
    }

    public void setPortFeePayBy(int portFeePayBy) {
        this.portFeePayBy = portFeePayBy;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSettleFlag() {
        return settleFlag;
    }

    public void setSettleFlag(int settleFlag) {
        this.settleFlag = settleFlag;
    }

    public int getShipCompanyId() {
        return shipCompanyId;
    }

    public void setShipCompanyId(int shipCompanyId) {
        this.shipCompanyId = shipCompanyId;
    }

    public String getShipCompanyName() {
        return shipCompanyName;
    }

    public void setShipCompanyName(String shipCompanyName) {
        this.shipCompanyName = shipCompanyName;
    }

    public int getShipId() {
        return shipId;
    }

    public void setShipId(int shipId) {
        this.shipId = shipId;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public int getShipOilPollutionPayBy() {
        return shipOilPollutionPayBy;
    }

    public void setShipOilPollutionPayBy(int shipOilPollutionPayBy) {
        this.shipOilPollutionPayBy = shipOilPollutionPayBy;
    }

    public String getShipmentDate() {
        return shipmentDate;
    }

    public void setShipmentDate(String shipmentDate) {
        this.shipmentDate = shipmentDate;
    }

    /**
     * Returns text, not a number, unlike getLoadingDateRangeDay, so any conversion is left to the
     * caller. For example, Integer.parseInt("3") gives 3, and it throws on null or non-numeric
     * text.
     */
    public String getShipmentDateRangeDay() {
        return shipmentDateRangeDay;
    }

    public void setShipmentDateRangeDay(String shipmentDateRangeDay) {
        this.shipmentDateRangeDay = shipmentDateRangeDay;
    }

    public int getSignTotal() {
        return signTotal;
    }

    public void setSignTotal(int signTotal) {
        this.signTotal = signTotal;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getToPortId() {
        return toPortId;
    }

    public void setToPortId(int toPortId) {
        this.toPortId = toPortId;
    }

    public String getToPortName() {
        return toPortName;
    }

    public void setToPortName(String toPortName) {
        this.toPortName = toPortName;
    }

    public int getToSamplingModel() {
        return toSamplingModel;
    }

    public void setToSamplingModel(int toSamplingModel) {
        this.toSamplingModel = toSamplingModel;
    }

    public int getTwoPortHour() {
        return twoPortHour;
    }

    public void setTwoPortHour(int twoPortHour) {
        this.twoPortHour = twoPortHour;
    }

    /**
     * This is a plain field named type, bound to the reply's "type" key. It has no connection to
     * the RequestType fields of the action classes.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this entity. setFromPortMeasureType likewise keeps the reference it is given.
     */
    public List<String> getFromPortMeasureType() {
        return fromPortMeasureType;
    }

    public void setFromPortMeasureType(List<String> fromPortMeasureType) {
        this.fromPortMeasureType = fromPortMeasureType;
    }

    public List<String> getToPortMeasureType() {
        return toPortMeasureType;
    }

    public void setToPortMeasureType(List<String> toPortMeasureType) {
        this.toPortMeasureType = toPortMeasureType;
    }
}
