/*
 * Plain holder for one stored row: a name that also keys updates and drawable lookups, an address,
 * and a status string.
 */
package com.quaterio.socialme;

public class Option {
	private String name;
	private String addr;
	private String status;
	
	public String getName(){
		return name;
	}
	
	public void setName(String Name){
		name = Name; 
	}
	public String getAddr(){
		return addr;
	}
	
	public void setAddr(String Addr){
		addr = Addr;
	}
	public String getStatus(){
		return status;
	}
	
	public void setStatus(String Status){
		status = Status;
	}
}
