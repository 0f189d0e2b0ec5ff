/*
 * Acte records one observation made as a medical act, with its creation and last-change times, and
 * links to a PersonnelMedical, a Hospitalisation and a Service. Acte owns all three join columns,
 * so setting those fields is what stores the links. The persistence callbacks fill the two
 * timestamps. The three links are left out of JSON, so a serialized Acte carries only its id,
 * observation and dates.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "acte")
public class Acte {

@Id
@GeneratedValue
private Long id;

private String observation;

@Column(name = "date_creation")
@Temporal(TemporalType.TIMESTAMP)
private Date dateCreation;

@Column(name = "date_modification")
@Temporal(TemporalType.TIMESTAMP)
private Date dateModification;

/**
 * Hidden from JSON on both read and write: a request body cannot set this link, and serializing an
 * Acte does not walk into PersonnelMedical.
 */
@JsonIgnore
@ManyToOne
@JoinColumn(name = "personnel_medical_id")
private PersonnelMedical personnelMedical;

@JsonIgnore
@ManyToOne
@JoinColumn(name = "hospitalisation_id")
private Hospitalisation hospitalisation;

@JsonIgnore
@ManyToOne
@JoinColumn(name = "service_id")
private Service service;



    








	/**
	 * Runs before the first insert and overwrites any dateCreation passed to the constructor or
	 * setter, so a new row gets the insert time.
	 */
	@PrePersist
	protected void onCreate(){
		dateCreation=new Date();
	}
	/**
	 * Runs only when a managed Acte is flushed with changes, so dateModification stays null until
	 * the first update; for example, saving a new Acte leaves it null, and editing its observation
	 * later sets it.
	 */
	@PreUpdate
	protected void onUpdate(){
		dateModification=new Date();
	}



		


	public Acte( final Long id,final String observation,final Date dateCreation,final Date dateModification,final PersonnelMedical personnelMedical,final Hospitalisation hospitalisation,final Service service){
		this.id= id;
		this.observation= observation;
		this.dateCreation= dateCreation;
		this.dateModification= dateModification;
		this.personnelMedical= personnelMedical;
		this.hospitalisation= hospitalisation;
		this.service= service;
		
	}
	
	
	public Acte(){
	}
	
	public Long getId(){
	return id;
	}
	
	public String getObservation(){
	return observation;
	}
	
	public Date getDateCreation(){
	return dateCreation;
	}
	
	public Date getDateModification(){
	return dateModification;
	}
	
	public PersonnelMedical getPersonnelMedical(){
	return personnelMedical;
	}
	
	public Hospitalisation getHospitalisation(){
	return hospitalisation;
	}
	
	public Service getService(){
	return service;
	}
	
	
	public void setId(final Long id){
	 this.id = id;
	}
	
	public void setObservation(final String observation){
	 this.observation = observation;
	}
	
	public void setDateCreation(final Date dateCreation){
	 this.dateCreation = dateCreation;
	}
	
	public void setDateModification(final Date dateModification){
	 this.dateModification = dateModification;
	}
	
	
	@JsonIgnore
	public void setPersonnelMedical(final PersonnelMedical personnelMedical){
	 this.personnelMedical = personnelMedical;
	}
	
	
	@JsonIgnore
	public void setHospitalisation(final Hospitalisation hospitalisation){
	 this.hospitalisation = hospitalisation;
	}
	
	
	@JsonIgnore
	public void setService(final Service service){
	 this.service = service;
	}
	
	
	

}
