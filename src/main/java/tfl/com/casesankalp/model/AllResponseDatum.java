/*
 * Holds one record decoded from a JSON response by Gson, with each field bound to a JSON key
 * through @SerializedName and reached only through its getter and setter. The fields mix user,
 * employee, dealer, model, state, tehsil and village values, so one record type can carry
 * whichever subset a response fills in. Keys absent from the JSON leave their fields null, and
 * JSON keys not listed here are skipped. Nothing is computed: every method is a plain get or set
 * on one field, with no checks on the values.
 */
package tfl.com.casesankalp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllResponseDatum {

    /**
     * All numeric ids are boxed Integer, so a missing or null key stays null rather than becoming
     * 0. Callers that unbox them into int must check for null first.
     */
    @SerializedName("departmentId")
    @Expose
    private Integer departmentId;
    @SerializedName("departmentName")
    @Expose
    private String departmentName;
    @SerializedName("userCode")
    @Expose
    private String userCode;
    @SerializedName("empId")
    @Expose
    private Integer empId;
    @SerializedName("employeeName")
    @Expose
    private String employeeName;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    /**
     * Gson matches key names case-sensitively, so "dealerCode" fills this field while "DealerCode"
     * fills dlrCode further down. A response may set either, both or neither.
     */
    @SerializedName("dealerCode")
    @Expose
    private String dealerCode;
    @SerializedName("dealerLocation")
    @Expose
    private String dealerLocation;
    @SerializedName("roleId")
    @Expose
    private Integer roleId;
    @SerializedName("buCode")
    @Expose
    private String buCode;
    @SerializedName("cbuType")
    @Expose
    private String cbuType;
    @SerializedName("cbuCode")
    @Expose
    private String cbuCode;
    @SerializedName("cbuAccessToEmployee")
    @Expose
    private String cbuAccessToEmployee;
    /**
     * "Cbucode" differs from the "cbuCode" key above only in case, so the two values land in
     * separate fields, cbucode and cbuCode. Their getters, getCbucode and getCbuCode, are easy to
     * confuse.
     */
    @SerializedName("Cbucode")
    @Expose
    private String cbucode;
    /**
     * The key is capitalised, so a JSON property spelled "dealerId" would not fill this field.
     */
    @SerializedName("DealerId")
    @Expose
    private Integer dealerId;
    @SerializedName("entity")
    @Expose
    private String entity;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("jobType")
    @Expose
    private String jobType;
    /**
     * Kept as text exactly as received; nothing here parses or checks it.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("passwordResetFlag")
    @Expose
    private String passwordResetFlag;
    @SerializedName("passwordExpiryInDays")
    @Expose
    private Integer passwordExpiryInDays;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON value: a string becomes
     * String, a number Double, an object a map and an array a list. Callers must check the type
     * before casting, and the same holds for usrType and msg below.
     */
    @SerializedName("employeeCode")
    @Expose
    private Object employeeCode;
    @SerializedName("employeeZonalCode")
    @Expose
    private String employeeZonalCode;
    /**
     * The wire name "application_Id" has an underscore that the field name lacks; the annotation,
     * not the field name, decides what Gson reads and writes.
     */
    @SerializedName("application_Id")
    @Expose
    private Integer applicationId;
    @SerializedName("employeeLoginType")
    @Expose
    private String employeeLoginType;
    @SerializedName("employeeMobileNumber")
    @Expose
    private String employeeMobileNumber;
    @SerializedName("employeeEmailId")
    @Expose
    private String employeeEmailId;
    @SerializedName("employee_AD_User_Id")
    @Expose
    private String employeeADUserId;
    @Expose
    @SerializedName("NHModel_Name")
    private String nHModelName;
    @Expose
    @SerializedName("stateId")
    private Integer stateId;
    @Expose
    @SerializedName("stateCode")
    private String stateCode;
    @Expose
    @SerializedName("stateDesc")
    private String stateDesc;

    /**
     * These capitalised dealer keys are separate from dealerName, dealerLocation and dealerCode
     * above, which use lower-case keys, so the same dealer data may arrive in either set.
     */
    @Expose
    @SerializedName("DlrName")
    private String dlrName;
    @Expose
    @SerializedName("DlrLoc")
    private String dlrLoc;
    @Expose
    @SerializedName("DealerCode")
    private String dlrCode;
    /**
     * Whole numbers such as 12 or 12.0 decode into this field. A value with a fraction, such as
     * 12.5, makes Gson fail the parse rather than round.
     */
    @Expose
    @SerializedName("Pk_NHModel_Id")
    private Integer pkNHModelId;

    @Expose
    @SerializedName("usrType")
    private Object usrType;
    @Expose
    @SerializedName("msg")
    private Object msg;
    /**
     * The village and tehsil keys are all capitals, so a lower-case "villageId" in the JSON would
     * leave these fields null.
     */
    @Expose
    @SerializedName("VILLAGEID")
    private Integer villageId;
    @Expose
    @SerializedName("VILLAGENAME")
    private String villageName;
    @Expose
    @SerializedName("TEHSILID")
    private Integer tehsilId;
    @Expose
    @SerializedName("TEHSILNAME")
    private String tehsilName;

    /**
     * Accessors only return or replace the stored reference: none copy, trim or validate, and
     * passing null simply clears the field.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Gson fills the fields directly by reflection, not through these setters, so logic added to a
     * setter would not run during parsing.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public Object getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(Object employeeCode) {
        this.employeeCode = employeeCode;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getCbuType() {
        return cbuType;
    }

    public void setCbuType(String cbuType) {
        this.cbuType = cbuType;
    }

    public String getCbuCode() {
        return cbuCode;
    }

    public void setCbuCode(String cbuCode) {
        this.cbuCode = cbuCode;
    }

    public String getCbuAccessToEmployee() {
        return cbuAccessToEmployee;
    }

    public void setCbuAccessToEmployee(String cbuAccessToEmployee) {
        this.cbuAccessToEmployee = cbuAccessToEmployee;
    }

    public String getEmployeeZonalCode() {
        return employeeZonalCode;
    }

    public void setEmployeeZonalCode(String employeeZonalCode) {
        this.employeeZonalCode = employeeZonalCode;
    }

    public Integer getPasswordExpiryInDays() {
        return passwordExpiryInDays;
    }

    public void setPasswordExpiryInDays(Integer passwordExpiryInDays) {
        this.passwordExpiryInDays = passwordExpiryInDays;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getPasswordResetFlag() {
        return passwordResetFlag;
    }

    public void setPasswordResetFlag(String passwordResetFlag) {
        this.passwordResetFlag = passwordResetFlag;
    }

    public String getEmployeeMobileNumber() {
        return employeeMobileNumber;
    }

    public void setEmployeeMobileNumber(String employeeMobileNumber) {
        this.employeeMobileNumber = employeeMobileNumber;
    }

    public String getEmployeeEmailId() {
        return employeeEmailId;
    }

    public void setEmployeeEmailId(String employeeEmailId) {
        this.employeeEmailId = employeeEmailId;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getEmployeeADUserId() {
        return employeeADUserId;
    }

    public void setEmployeeADUserId(String employeeADUserId) {
        this.employeeADUserId = employeeADUserId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getEmployeeLoginType() {
        return employeeLoginType;
    }

    public void setEmployeeLoginType(String employeeLoginType) {
        this.employeeLoginType = employeeLoginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerLocation() {
        return dealerLocation;
    }

    public void setDealerLocation(String dealerLocation) {
        this.dealerLocation = dealerLocation;
    }

    public String getBuCode() {
        return buCode;
    }

    public void setBuCode(String buCode) {
        this.buCode = buCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public Object getUsrType() {
        return usrType;
    }

    public void setUsrType(Object usrType) {
        this.usrType = usrType;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDlrLoc() {
        return dlrLoc;
    }

    public void setDlrLoc(String dlrLoc) {
        this.dlrLoc = dlrLoc;
    }

    public String getDlrName() {
        return dlrName;
    }

    public void setDlrName(String dlrName) {
        this.dlrName = dlrName;
    }

    public String getCbucode() {
        return cbucode;
    }

    public void setCbucode(String cbucode) {
        this.cbucode = cbucode;
    }

    public String getDlrCode() {
        return dlrCode;
    }

    public void setDlrCode(String dlrCode) {
        this.dlrCode = dlrCode;
    }

    public Integer getPkNHModelId() {
        return pkNHModelId;
    }

    public void setPkNHModelId(Integer pkNHModelId) {
        this.pkNHModelId = pkNHModelId;
    }

    /**
     * This getter keeps the lower-case n from the field name (getnHModelName), unlike
     * ModelResponse, whose getter is getNHModelName. Code that moves values between the two
     * classes must use each class's own spelling.
     */
    public String getnHModelName() {
        return nHModelName;
    }

    public void setnHModelName(String nHModelName) {
        this.nHModelName = nHModelName;
    }

    public Integer getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(Integer tehsilId) {
        this.tehsilId = tehsilId;
    }

    public String getTehsilName() {
        return tehsilName;
    }

    public void setTehsilName(String tehsilName) {
        this.tehsilName = tehsilName;
    }

    /**
     * villageId and tehsilId arrive as separate keys, and nothing here checks that a village
     * belongs to the tehsil in the same record.
     */
    public Integer getVillageId() {
        return villageId;
    }

    public void setVillageId(Integer villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }


}
