/*
 * Chambre is a hospital room with a name, number, type, bed count and price, and it owns the
 * Hospitalisation rows that reference it. Deleting a room deletes its hospitalisations through the
 * cascade. The list is kept out of JSON, so a serialized room carries only its own columns.
 */
package org.syvilix.gestiondespatients.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "chambre")
public class Chambre {

@Id
@GeneratedValue
private Long id;

private String nom;

@Column
private String numero;

@Column(name = "type")
private String type;

/**
 * Primitive int, so an unset bed count is stored as 0 rather than null, unlike prix, which may be
 * null.
 */
@Column
private int nbLit;

@Column
private Double prix;

@JsonIgnore
@OneToMany(mappedBy = "chambre", orphanRemoval = true, cascade = CascadeType.ALL)
private List<Hospitalisation> hospitalisations = new ArrayList<>();


	


	public Chambre( final Long id,final String nom,final String numero,final String type,final int nbLit,final Double prix,final List<Hospitalisation> hospitalisations){
		this.id= id;
		this.nom= nom;
		this.numero= numero;
		this.type= type;
		this.nbLit= nbLit;
		this.prix= prix;
		this.hospitalisations= hospitalisations;
		
	}
	
	
	public Chambre(){
	}
	
	public Long getId(){
	return id;
	}
	
	public String getNom(){
	return nom;
	}
	
	public String getNumero(){
	return numero;
	}
	
	public String getType(){
	return type;
	}
	
	public int getNbLit(){
	return nbLit;
	}
	
	public Double getPrix(){
	return prix;
	}
	
	public List<Hospitalisation> getHospitalisations(){
	return hospitalisations;
	}
	
	
	public void setId(final Long id){
	 this.id = id;
	}
	
	public void setNom(final String nom){
	 this.nom = nom;
	}
	
	public void setNumero(final String numero){
	 this.numero = numero;
	}
	
	public void setType(final String type){
	 this.type = type;
	}
	
	public void setNbLit(final int nbLit){
	 this.nbLit = nbLit;
	}
	
	public void setPrix(final Double prix){
	 this.prix = prix;
	}
	
	
	/**
	 * Replaces the list reference and does not set each Hospitalisation's chambre, which is the
	 * side that holds the foreign key.
	 */
	@JsonIgnore
	public void setHospitalisations(final List<Hospitalisation> hospitalisations){
	 this.hospitalisations = hospitalisations;
	}
	
	
	

}
