/*
 * Plain mutable holder for a shipment's tracking URL, carrier name and tracking number. The
 * carrier and number accessors use underscore names, so tools that take property names from
 * accessors see logistics_company and logistics_no.
 */
package com.valnotia.efun.activity.personal.indent;

public class LogisticsInfo
{
  private String logisticUrl;
  private String logisticsCompany;
  private String logisticsNo;
  
  public String getLogisticUrl()
  {
    return this.logisticUrl;
  }
  
  public String getLogistics_company()
  {
    return this.logisticsCompany;
  }
  
  public String getLogistics_no()
  {
    return this.logisticsNo;
  }
  
  public void setLogisticUrl(String logisticUrl)
  {
    this.logisticUrl = logisticUrl;
  }
  
  public void setLogistics_company(String logisticsCompany)
  {
    this.logisticsCompany = logisticsCompany;
  }
  
  public void setLogistics_no(String logisticsNo)
  {
    this.logisticsNo = logisticsNo;
  }
}
